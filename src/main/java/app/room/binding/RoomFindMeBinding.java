/*
 * Binds a view tree with a ConstraintLayout root holding a Lottie animation, a user RecyclerView
 * and a text view. bind reuses the root itself as the layout field, then looks up the three
 * children by id. It returns the holder or throws, naming the first id missing.
 */
package app.room.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calviren.misu.room.R;

public final class RoomFindMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView; it is the root cast, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LottieAnimationView lavInRoom;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final TextView tvFindMe;

  public RoomFindMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LottieAnimationView lavInRoom,
      @NonNull RecyclerView userList, @NonNull TextView tvFindMe) {
    this.rootView = rootView;
    this.layout = layout;
    this.lavInRoom = lavInRoom;
    this.userList = userList;
    this.tvFindMe = tvFindMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFindMeBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken without a lookup, so no id is recorded for it; a root that is not a ConstraintLayout
      // throws ClassCastException here, before any child check.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.lav_in_room;
      LottieAnimationView lavInRoom = rootView.findViewById(id);
      if (lavInRoom == null) {
        break missingId;
      }

      // The view found under rv_user becomes the userList field.
      id = R.id.rv_user;
      RecyclerView rvUser = rootView.findViewById(id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.tv_find_me;
      TextView tvFindMe = rootView.findViewById(id);
      if (tvFindMe == null) {
        break missingId;
      }

      return new RoomFindMeBinding((ConstraintLayout) rootView, layout, lavInRoom, rvUser,
          tvFindMe);
    }
    // id can only hold one of the three child ids here, because layout never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

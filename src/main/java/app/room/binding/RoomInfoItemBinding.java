/*
 * Binds a room info item: a NetworkImageView cover, roomName and roomId texts, and a follow group
 * of followCl, followIv and followTv. inflate creates the room_item_room_info layout and then
 * calls bind. bind finds each child by id and builds the binding, or throws naming the first
 * missing id. bind can also be called directly on a view inflated elsewhere.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

/** A view binding for {@code room_item_room_info.xml}. */
public final class RoomInfoItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * followCl, followIv and followTv are each found directly from the root, so bind does not rely
   * on any nesting among them.
   */
  @NonNull public final ConstraintLayout followCl;

  @NonNull public final AppCompatImageView followIv;

  @NonNull public final TextView followTv;

  @NonNull public final NetworkImageView roomCover;

  @NonNull public final AppCompatTextView roomId;

  @NonNull public final AppCompatTextView roomName;

  public RoomInfoItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout followCl,
      @NonNull AppCompatImageView followIv,
      @NonNull TextView followTv,
      @NonNull NetworkImageView roomCover,
      @NonNull AppCompatTextView roomId,
      @NonNull AppCompatTextView roomName) {
    this.rootView = rootView;
    this.followCl = followCl;
    this.followIv = followIv;
    this.followTv = followTv;
    this.roomCover = roomCover;
    this.roomId = roomId;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomInfoItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // while leaving the view detached, so the returned view is the item itself rather than parent.
    View root = inflater.inflate(R.layout.room_item_room_info, parent, false);
    // When attachToParent is true the view is added by hand; parent is @Nullable, so passing null
    // with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the view is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RoomInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.follow_cl;
      ConstraintLayout followCl = rootView.findViewById(id);
      if (followCl == null) {
        break missingId;
      }

      id = R.id.follow_iv;
      AppCompatImageView followIv = rootView.findViewById(id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = rootView.findViewById(id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.room_cover;
      NetworkImageView roomCover = rootView.findViewById(id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_id;
      AppCompatTextView roomId = rootView.findViewById(id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_name;
      AppCompatTextView roomName = rootView.findViewById(id);
      if (roomName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found.
      return new RoomInfoItemBinding((ConstraintLayout) rootView, followCl, followIv, followTv,
          roomCover, roomId, roomName);
    }
    // The lookup order is follow_cl, follow_iv, follow_tv, room_cover, room_id, room_name; the
    // first one missing is the one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

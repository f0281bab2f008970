/*
 * Binds one row layout whose ConstraintLayout root holds a number icon, an avatar and two text
 * views, and exposes each as a field. Without an inflate here, the caller must create the row and
 * pass its root to bind. bind resolves the four children in order and builds the binding. It
 * throws a NullPointerException naming the first absent ID.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class RoomRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the ID num_iv.
   */
  @NonNull
  public final ImageView numIcon;

  @NonNull
  public final NetworkImageView userAvatar;

  /**
   * Filled from the ID user_count_tv.
   */
  @NonNull
  public final TextView userCount;

  @NonNull
  public final TextView userName;

  public RoomRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView numIcon,
      @NonNull NetworkImageView userAvatar, @NonNull TextView userCount,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.numIcon = numIcon;
    this.userAvatar = userAvatar;
    this.userCount = userCount;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go num_iv, user_avatar, user_count_tv, user_name. With user_avatar and user_name
      // both absent, only user_avatar is reported.
      id = R.id.num_iv;
      ImageView numIcon = rootView.findViewById(id);
      if (numIcon == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      NetworkImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_count_tv;
      TextView userCount = rootView.findViewById(id);
      if (userCount == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // All four views were found, so only the root cast can still throw.
      return new RoomRankItemBinding((ConstraintLayout) rootView, numIcon, userAvatar, userCount,
          userName);
    }
    // Turns the failing numeric ID into its resource name, so the message shows the readable ID,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

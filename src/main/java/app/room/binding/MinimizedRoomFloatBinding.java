/*
 * Binds the room_layout_minimized_room_float_view layout: a close button, a background container
 * and an avatar. Both inflate methods create that layout and pass its root to bind. bind finds the
 * three children in order, throws naming the first missing id, and otherwise builds the binding,
 * whose root getRoot returns.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.room.R;

public final class MinimizedRoomFloatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A plain framework ImageView, not the AppCompat variant used for close icons in other bindings
   * here.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * The field is avatarView, but the layout id it is found by is iv_avatar. Search the layout for
   * iv_avatar, not avatar_view.
   */
  @NonNull
  public final AvatarView avatarView;

  public MinimizedRoomFloatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout clBg, @NonNull AvatarView avatarView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clBg = clBg;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimizedRoomFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_* attributes are ignored until it is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimizedRoomFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_layout_minimized_room_float_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws only after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static MinimizedRoomFloatBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break the error path names the view that failed.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all three lookups have
      // succeeded.
      return new MinimizedRoomFloatBinding((ConstraintLayout) rootView, btnClose, clBg, avatarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a view tree holding three numbered avatar slots under a ConstraintLayout root; each slot
 * has a NetworkImageView avatar and an ImageView beside it. bind looks up all six ids and returns
 * the holder, or throws, naming the first one missing. No inflate method is offered, so the caller
 * supplies the root.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class ThreeUserAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * oneAvatar pairs with oneIv, and the two and three slots follow the same pattern; each view has
   * its own id.
   */
  @NonNull
  public final NetworkImageView oneAvatar;

  @NonNull
  public final ImageView oneIv;

  @NonNull
  public final NetworkImageView threeAvatar;

  @NonNull
  public final ImageView threeIv;

  @NonNull
  public final NetworkImageView twoAvatar;

  @NonNull
  public final ImageView twoIv;

  public ThreeUserAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView oneAvatar, @NonNull ImageView oneIv,
      @NonNull NetworkImageView threeAvatar, @NonNull ImageView threeIv,
      @NonNull NetworkImageView twoAvatar, @NonNull ImageView twoIv) {
    this.rootView = rootView;
    this.oneAvatar = oneAvatar;
    this.oneIv = oneIv;
    this.threeAvatar = threeAvatar;
    this.threeIv = threeIv;
    this.twoAvatar = twoAvatar;
    this.twoIv = twoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeUserAvatarBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so a missing view can be reported by name.
    int id;
    // Lookups follow the order one, three, two rather than numeric order; if two_avatar and
    // three_iv are both missing, three_iv is the one reported.
    missingId: {
      id = R.id.one_avatar;
      NetworkImageView oneAvatar = rootView.findViewById(id);
      if (oneAvatar == null) {
        break missingId;
      }

      id = R.id.one_iv;
      ImageView oneIv = rootView.findViewById(id);
      if (oneIv == null) {
        break missingId;
      }

      id = R.id.three_avatar;
      NetworkImageView threeAvatar = rootView.findViewById(id);
      if (threeAvatar == null) {
        break missingId;
      }

      id = R.id.three_iv;
      ImageView threeIv = rootView.findViewById(id);
      if (threeIv == null) {
        break missingId;
      }

      id = R.id.two_avatar;
      NetworkImageView twoAvatar = rootView.findViewById(id);
      if (twoAvatar == null) {
        break missingId;
      }

      id = R.id.two_iv;
      ImageView twoIv = rootView.findViewById(id);
      if (twoIv == null) {
        break missingId;
      }

      // Arguments follow the same one, three, two order as the constructor; swapping two
      // same-typed views here would wire the wrong slot without any error.
      return new ThreeUserAvatarBinding((ConstraintLayout) rootView, oneAvatar, oneIv, threeAvatar,
          threeIv, twoAvatar, twoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

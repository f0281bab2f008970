/*
 * Maps a layout of three slots, each pairing a network-loaded avatar view with a plain image view,
 * onto typed final fields. The static bind searches the given root for the six children in a fixed
 * order and builds the holder only when all are found. The first null result breaks out of the
 * labelled block. The id left in the local variable then becomes the resource name in the
 * NullPointerException message.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

/**
 * No inflating factory is declared here, so callers inflate the layout themselves and pass its
 * root to bind.
 */
public final class RedGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  public RedGiftLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static RedGiftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      // Slot order in the lookups is one, three, two. For example, if both one_iv and two_avatar
      // are absent, the break at one_iv fires first and two_avatar is never checked.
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

      // Reached only when all six lookups returned views; the cast requires the root to be a
      // ConstraintLayout or it throws ClassCastException.
      return new RedGiftLayoutBinding((ConstraintLayout) rootView, oneAvatar, oneIv, threeAvatar,
          threeIv, twoAvatar, twoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

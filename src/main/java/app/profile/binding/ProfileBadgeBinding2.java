/*
 * Looks up the views of a badge detail layout under a ConstraintLayout root: a back image, name
 * and description text, a network image, an SVGA animation view and a container under the
 * common_top_bar id. bind checks the six ids in a fixed order and returns a binding only when
 * every one is found. Otherwise it throws naming the first missing id.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.profile.R;

public final class ProfileBadgeBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView badgeDescText;

  @NonNull
  public final NetworkImageView badgeImage;

  @NonNull
  public final TextView badgeNameText;

  /**
   * Typed as a ConstraintLayout here, whereas ProfileAppBarBinding reads the same common_top_bar
   * id as a CommonTopBar; the cast in bind needs a ConstraintLayout in this layout.
   */
  @NonNull
  public final ConstraintLayout commonTopBar;

  @NonNull
  public final SVGAImageView svgaImage;

  public ProfileBadgeBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView badgeDescText, @NonNull NetworkImageView badgeImage,
      @NonNull TextView badgeNameText, @NonNull ConstraintLayout commonTopBar,
      @NonNull SVGAImageView svgaImage) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.badgeDescText = badgeDescText;
    this.badgeImage = badgeImage;
    this.badgeNameText = badgeNameText;
    this.commonTopBar = commonTopBar;
    this.svgaImage = svgaImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, as it is cast on success; each found view is cast to its
   * field type and throws ClassCastException on a mismatch.
   */
  @NonNull
  public static ProfileBadgeBinding2 bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.badge_desc_tv;
      TextView badgeDescText = (TextView) rootView.findViewById(id);
      if (badgeDescText == null) {
        break missingId;
      }

      id = R.id.badge_iv;
      NetworkImageView badgeImage = (NetworkImageView) rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_name_tv;
      TextView badgeNameText = (TextView) rootView.findViewById(id);
      if (badgeNameText == null) {
        break missingId;
      }

      id = R.id.common_top_bar;
      ConstraintLayout commonTopBar = (ConstraintLayout) rootView.findViewById(id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.svga_iv;
      SVGAImageView svgaImage = (SVGAImageView) rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      return new ProfileBadgeBinding2((ConstraintLayout) rootView, backImage, badgeDescText,
          badgeImage, badgeNameText, commonTopBar, svgaImage);
    }
    // id holds the last id tried, so if back_iv and badge_desc_tv are present but badge_iv is
    // absent, the message names badge_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated layout whose ConstraintLayout root holds a close ImageView, a
 * NetworkImageView, an SVGAImageView and a WPVideoView. bind takes the root, looks up the four
 * children by id, and returns a binding with all of them. If one is missing, it throws instead of
 * returning a partial binding.
 */
package app.bag.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.effect.video.WPVideoView;
import com.calviren.misu.bag.R;

public final class BagThemeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final SVGAImageView svgaTheme;

  @NonNull
  public final WPVideoView videoTheme;

  /**
   * Keeps the three display views as separate fields, each with its own type, all filled together
   * by bind.
   */
  public BagThemeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull NetworkImageView ivTheme, @NonNull SVGAImageView svgaTheme,
      @NonNull WPVideoView videoTheme) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTheme = ivTheme;
    this.svgaTheme = svgaTheme;
    this.videoTheme = videoTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is iv_close, iv_theme, svga_theme, video_theme. If iv_theme and video_theme were
      // both absent, the break at iv_theme leaves id on R.id.iv_theme, and only that id is
      // reported.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      NetworkImageView ivTheme = rootView.findViewById(id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.svga_theme;
      SVGAImageView svgaTheme = rootView.findViewById(id);
      if (svgaTheme == null) {
        break missingId;
      }

      id = R.id.video_theme;
      WPVideoView videoTheme = rootView.findViewById(id);
      if (videoTheme == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BagThemeBinding((ConstraintLayout) rootView, ivClose, ivTheme, svgaTheme,
          videoTheme);
    }
    // The message names the missing view by its resource name, taken from the id kept at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

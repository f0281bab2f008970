/*
 * Wraps an inflated ConstraintLayout root holding an ImageView, a NetworkImageView, an
 * SVGAImageView and a WPVideoView, all exposed as fields. bind finds each by ID and returns the
 * binding, or throws naming the first one missing. Callers inflate the layout themselves.
 */
package store.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.effect.video.WPVideoView;
import com.calviren.misu.store.R;

public final class StoreThemeBinding implements ViewBinding {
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

  public StoreThemeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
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

  /**
   * All four views are required: a layout that omits any of them fails here rather than yielding a
   * partial binding.
   */
  @NonNull
  public static StoreThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      NetworkImageView ivTheme = (NetworkImageView) rootView.findViewById(id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.svga_theme;
      SVGAImageView svgaTheme = (SVGAImageView) rootView.findViewById(id);
      if (svgaTheme == null) {
        break missingId;
      }

      id = R.id.video_theme;
      // The video view is checked last, so it is reported only if the three earlier IDs resolved.
      WPVideoView videoTheme = (WPVideoView) rootView.findViewById(id);
      if (videoTheme == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new StoreThemeBinding((ConstraintLayout) rootView, ivClose, ivTheme, svgaTheme,
          videoTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an already inflated view hierarchy whose root is a ConstraintLayout and exposes its top
 * and bottom Banner views, their RoundLinesIndicator views and an inner ConstraintLayout as final
 * fields. The static bind method finds every child by id under the given root and hands them to
 * the constructor. There is no inflate method, so callers inflate the layout elsewhere and pass
 * its root in.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.banner.Banner;
import com.calviren.frame.commonui.widget.banner.indicator.RoundLinesIndicator;
import com.calviren.misu.room.R;

public final class BannerGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Banner bottomBanner;

  @NonNull
  public final RoundLinesIndicator bottomIndicator;

  @NonNull
  public final ConstraintLayout gameLayout;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final RoundLinesIndicator topIndicator;

  public BannerGameBinding(@NonNull ConstraintLayout root, @NonNull Banner bottomBanner,
      @NonNull RoundLinesIndicator bottomIndicator, @NonNull ConstraintLayout gameLayout,
      @NonNull Banner topBanner, @NonNull RoundLinesIndicator topIndicator) {
    this.root = root;
    this.bottomBanner = bottomBanner;
    this.bottomIndicator = bottomIndicator;
    this.gameLayout = gameLayout;
    this.topBanner = topBanner;
    this.topIndicator = topIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the shared error path, with id still set to
    // that lookup's id. Because lookups run in this order, a layout that lacks both banners
    // reports only bottom_banner.
    missingId: {
      id = R.id.bottom_banner;
      Banner bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.bottom_indicator;
      RoundLinesIndicator bottomIndicator = rootView.findViewById(id);
      if (bottomIndicator == null) {
        break missingId;
      }

      id = R.id.game_layout;
      ConstraintLayout gameLayout = rootView.findViewById(id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.top_banner;
      Banner topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_indicator;
      RoundLinesIndicator topIndicator = rootView.findViewById(id);
      if (topIndicator == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child has been found.
      return new BannerGameBinding((ConstraintLayout) rootView, bottomBanner, bottomIndicator,
          gameLayout, topBanner, topIndicator);
    }
    // Turns the numeric id into its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

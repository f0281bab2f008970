/*
 * Binds a banner layout made of a NestedScrollableHost, an IndicatorView and a ViewPager2 under a
 * ConstraintLayout root. bind takes an inflated root and looks up the three children in that
 * order. It returns the holder once all are found, or throws a NullPointerException naming the
 * first id that did not resolve.
 */
package app.gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.viewpager.NestedScrollableHost;
import com.calviren.misu.gift.R;
import com.zhpan.indicator.IndicatorView;

/**
 * Binding implementation.
 *
 */
public final class GiftBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollableHost host;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  public GiftBannerBinding(@NonNull ConstraintLayout root, @NonNull NestedScrollableHost host,
      @NonNull IndicatorView indicatorView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.host = host;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup breaks out with id still set to the
    // missing view's id, and skips the constructor call.
    missingId: {
      id = R.id.host;
      NestedScrollableHost host = rootView.findViewById(id);
      if (host == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded. The root must also be a
      // ConstraintLayout, or the cast throws.
      return new GiftBannerBinding((ConstraintLayout) rootView, host, indicatorView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an existing view tree whose ConstraintLayout root holds a TabLayout and a ViewPager2.
 * Callers pass the root to bind, which finds both views and throws a NullPointerException naming
 * whichever id is missing first. This class only holds the two references and does not link the
 * tabs to the pager.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calviren.misu.R;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // tabLayout is bound to the tl_tab id. This lookup runs first, so a missing tl_tab is
      // reported even if vp_content is also absent.
      TabLayout tabLayout = rootView.findViewById(R.id.tl_tab);
      if (tabLayout == null) {
        id = R.id.tl_tab;
        break missingId;
      }

      // viewPager is bound to the vp_content id.
      ViewPager2 viewPager = rootView.findViewById(R.id.vp_content);
      if (viewPager == null) {
        id = R.id.vp_content;
        break missingId;
      }

      // Reached only when both views exist. The cast requires a ConstraintLayout root.
      return new TabPagerBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

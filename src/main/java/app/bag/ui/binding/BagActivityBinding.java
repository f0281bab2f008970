/*
 * Gives typed access to the views of the bag_activity_bag layout: a pager, a tab layout, a plain
 * View, a top bar and the ConstraintLayout root. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each child by id and passes all of them to the constructor, so an
 * instance built by inflate or bind has every field filled. If a child is missing, bind throws
 * instead of returning a partial binding.
 */
package app.bag.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.widget.CommonTabLayout;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.bag.R;

public final class BagActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.bag_view_page, not from an id that matches the field name.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final View line1;

  @NonNull
  public final CommonTopBar topBar;

  public BagActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull CommonTabLayout commonTabLayout, @NonNull View line1,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.commonTabLayout = commonTabLayout;
    this.line1 = line1;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BagActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout
    // parameters. The addView below does the attaching, which means a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bag_activity_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order. If both bag_view_page and top_bar were missing, the
      // break happens here with id still holding bag_view_page, and only that id is named.
      id = R.id.bag_view_page;
      ViewPager2 bagViewPage = rootView.findViewById(id);
      if (bagViewPage == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = rootView.findViewById(id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. Any other root fails here with
      // a ClassCastException, not with the missing-view message.
      return new BagActivityBinding((ConstraintLayout) rootView, bagViewPage, commonTabLayout,
          line1, topBar);
    }
    // getResourceName turns the int id back into its package:id/name form, such as
    // package:id/top_bar, so the message is readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

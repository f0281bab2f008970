/*
 * Gives typed access to the bag_activity_gift_record layout: a tab layout, a top bar and a
 * ViewPager2 inside a ConstraintLayout root. Both inflate overloads create the view tree and
 * delegate to bind. bind looks up the three children by id and builds the binding only when all
 * exist; otherwise it throws naming the first one missing.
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

public final class BagGiftRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ViewPager2 vpContent;

  public BagGiftRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout commonTabLayout, @NonNull CommonTopBar topBar,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.topBar = topBar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BagGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, the addView below attaches the root,
    // so a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.bag_activity_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagGiftRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is common_tab_layout, top_bar, vp_content. If top_bar and vp_content were
      // both missing, the break at top_bar leaves id on R.id.top_bar, and that is the name
      // reported.
      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = rootView.findViewById(id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new BagGiftRecordBinding((ConstraintLayout) rootView, commonTabLayout, topBar,
          vpContent);
    }
    // The exception message carries the resource name, such as package:id/vp_content, rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

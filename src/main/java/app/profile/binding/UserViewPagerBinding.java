/*
 * Binds the profile_user_view_pager layout to typed fields: a ConstraintLayout root, a
 * CommonTabLayout, a divider view and a ViewPager2. inflate builds the layout, optionally adds it
 * to parent, then calls bind. bind finds the three children by id and builds the binding only if
 * all exist. Otherwise it throws a NullPointerException naming the first id not found.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.widget.CommonTabLayout;
import com.calviren.misu.profile.R;

public final class UserViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  /**
   * Filled from the id div, not divider, so the layout must declare that id name.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 vpContent;

  public UserViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout commonTabLayout, @NonNull View divider,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.divider = divider;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_user_view_pager, parent, false);
    // Adding happens before bind, so if bind throws, the root is left in parent with no binding
    // returned. A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserViewPagerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run common_tab_layout, div, vp_content. With the tab layout and the pager both
    // absent, the message names common_tab_layout and the later lookups never run.
    missingId: {
      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = rootView.findViewById(id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.div;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new UserViewPagerBinding((ConstraintLayout) rootView, commonTabLayout, divider,
          vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

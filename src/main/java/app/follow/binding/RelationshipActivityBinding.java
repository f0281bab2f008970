/*
 * Binds the follow_activity_relationship screen: a top bar, a tab layout and a ViewPager2 under a
 * ConstraintLayout root. The one-argument inflate builds the screen with no parent, and the
 * three-argument form can attach it to one. Both end in bind, which resolves the three children in
 * order or throws naming the first missing id.
 */
package app.follow.binding;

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
import com.calviren.misu.follow.R;

public final class RelationshipActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public RelationshipActivityBinding(@NonNull ConstraintLayout root,
      @NonNull CommonTabLayout tabLayout, @NonNull CommonTopBar topBar,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelationshipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no container supplies layout params, so the
    // caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationshipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.follow_activity_relationship, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationshipActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Field names differ from the ids: tabLayout comes from common_tab_layout and viewPager from
      // vp_content. Search the layout by these ids, not by the field names.
      id = R.id.common_tab_layout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the screen's root view to be a ConstraintLayout.
      return new RelationshipActivityBinding((ConstraintLayout) rootView, tabLayout, topBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the setting_account_and_security layout, holding its root ConstraintLayout, a RecyclerView
 * and a CommonTopBar. The single-argument inflate supplies a null parent and no attachment. Both
 * inflate paths end in bind, which fails on the first missing id.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.setting.R;

public final class SettingAccountAndSecurityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final CommonTopBar topBar;

  public SettingAccountAndSecurityBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, CommonTopBar topBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root stays unattached and, as LayoutInflater does for a null
   * root, its layout_ attributes from the XML are not turned into layout params.
   */
  public static SettingAccountAndSecurityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingAccountAndSecurityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_account_and_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both children are missing, only recycler_view is reported, since it is looked up first and
   * the block breaks there.
   */
  public static SettingAccountAndSecurityBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound tree is not rooted in a
      // ConstraintLayout.
      return new SettingAccountAndSecurityBinding((ConstraintLayout) rootView, recyclerView,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

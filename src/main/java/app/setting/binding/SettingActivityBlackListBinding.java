/*
 * Binds the setting_activity_balck_list layout: its root ConstraintLayout together with a
 * SmartRefreshLayout, a RecyclerView, a CommonTopBar and an AppCompatTextView. inflate, with or
 * without a parent, hands the new root to bind. bind resolves the four children in a fixed order
 * and throws a NullPointerException naming the first absent one.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.setting.R;

public final class SettingActivityBlackListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as the library's SmartRefreshLayout; a refresh_layout view of another class fails the
   * cast in bind with ClassCastException.
   */
  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvBlacklist;

  public final CommonTopBar topBar;

  public final AppCompatTextView tvBlackListTip;

  public SettingActivityBlackListBinding(ConstraintLayout rootView,
      SmartRefreshLayout refreshLayout, RecyclerView rvBlacklist,
      CommonTopBar topBar, AppCompatTextView tvBlackListTip) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvBlacklist = rvBlacklist;
    this.topBar = topBar;
    this.tvBlackListTip = tvBlackListTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false, so the root comes back detached.
   */
  public static SettingActivityBlackListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingActivityBlackListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root; attachment, if requested, happens
    // through addView below.
    View root = inflater.inflate(R.layout.setting_activity_balck_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingActivityBlackListBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_blacklist;
      RecyclerView rvBlacklist = (RecyclerView) rootView.findViewById(id);
      if (rvBlacklist == null) {
        break missingId;
      }

      // Resolved within rootView only, so other layouts that also use top_bar do not affect this
      // lookup.
      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_black_list_tip;
      AppCompatTextView tvBlackListTip = (AppCompatTextView) rootView.findViewById(id);
      if (tvBlackListTip == null) {
        break missingId;
      }

      return new SettingActivityBlackListBinding((ConstraintLayout) rootView, refreshLayout,
          rvBlacklist, topBar, tvBlackListTip);
    }
    // Reached only by a break; e.g. with rv_blacklist missing, refresh_layout has passed and id
    // still equals R.id.rv_blacklist here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

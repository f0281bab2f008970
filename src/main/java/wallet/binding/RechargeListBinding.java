/*
 * Holds typed references to a root ConstraintLayout, a SmartRefreshLayout, a RecyclerView and a
 * text view. No inflate method is provided, so callers build the view tree elsewhere and pass its
 * root to bind, which looks the three children up by ID and throws a NullPointerException naming
 * the first one missing.
 */
package wallet.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.wallet.R;

public final class RechargeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final AppCompatTextView tvHistoryTip;

  public RechargeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecharge,
      @NonNull AppCompatTextView tvHistoryTip) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRecharge = rvRecharge;
    this.tvHistoryTip = tvHistoryTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to obtain this binding: rootView must be a ConstraintLayout containing
   * refresh_layout, rv_recharge and tv_history_tip.
   */
  @NonNull
  public static RechargeListBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up as refresh_layout, rv_recharge, tv_history_tip; a null lookup breaks
    // out with id still set to that ID.
    missingId: {
      id = R.id.refresh_layout;
      // The cast requires a SmartRefreshLayout under refresh_layout; another type throws
      // ClassCastException, not the missing-ID error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView rvRecharge = (RecyclerView) rootView.findViewById(id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_history_tip;
      AppCompatTextView tvHistoryTip = (AppCompatTextView) rootView.findViewById(id);
      if (tvHistoryTip == null) {
        break missingId;
      }

      return new RechargeListBinding((ConstraintLayout) rootView, refreshLayout, rvRecharge,
          tvHistoryTip);
    }
    // getResourceName gives the full name of the unresolved id so the exception points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

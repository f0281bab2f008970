/*
 * Ties the Google wallet screen layout to typed fields for its recharge list and top bar. The
 * one-argument inflate creates the layout with no parent, while the three-argument form can add it
 * to a parent. Both hand the created root to bind, which looks up the two children by id and
 * throws if one is absent.
 */
package wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.wallet.R;

public final class GoogleWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRechargeList;

  @NonNull
  public final CommonTopBar topBar;

  public GoogleWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRechargeList, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.rvRechargeList = rvRechargeList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout's own root, the view bind
    // expects. Attaching is done separately below.
    View root = inflater.inflate(R.layout.wallet_activity_google_wallet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleWalletBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // rv_recharge_list is checked before top_bar; whichever is null first leaves id set for the
      // message.
      id = R.id.rv_recharge_list;
      RecyclerView rvRechargeList = rootView.findViewById(id);
      if (rvRechargeList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new GoogleWalletBinding((ConstraintLayout) rootView, rvRechargeList, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

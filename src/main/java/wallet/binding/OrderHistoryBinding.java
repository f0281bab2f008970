/*
 * Connects the order history screen layout to a tab layout, a ViewPager2 and a top bar. inflate,
 * with or without a parent, creates the layout and passes its root to bind. bind resolves the
 * three children by id, requires the root to be a ConstraintLayout, and throws naming the first id
 * with no view.
 */
package wallet.binding;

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
import com.calviren.misu.wallet.R;

public final class OrderHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  /**
   * Filled from the view with id history_view_page, so searching for the field name will not find
   * the layout id.
   */
  @NonNull
  public final ViewPager2 historyPager;

  @NonNull
  public final CommonTopBar topBar;

  public OrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout commonTabLayout, @NonNull ViewPager2 historyPager,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.historyPager = historyPager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_activity_order_history, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Order is common_tab_layout, history_view_page, top_bar. The tab layout and the pager are
    // separate views, and nothing here links them.
    missingId: {
      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = rootView.findViewById(id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.history_view_page;
      ViewPager2 historyViewPage = rootView.findViewById(id);
      if (historyViewPage == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new OrderHistoryBinding((ConstraintLayout) rootView, commonTabLayout, historyViewPage,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

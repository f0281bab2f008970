/*
 * Binds the wallet screen layout: back and history images, a top container, a back tap area, a tab
 * layout and a ViewPager2. Both inflate overloads end in bind, which looks up six children by id
 * in a fixed order. It returns a holder around the ConstraintLayout root, or throws a
 * NullPointerException naming the first id that finds nothing.
 */
package wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calviren.frame.commonui.widget.CommonTabLayout;
import com.calviren.misu.wallet.R;

public final class WalletActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  /**
   * Filled from id iv_history.
   */
  @NonNull
  public final ImageView historyIcon;

  /**
   * Filled from id view_back_click_area; typed as plain View, so any view with that id is
   * accepted.
   */
  @NonNull
  public final View backClickArea;

  /**
   * Filled from id wallet_view_page.
   */
  @NonNull
  public final ViewPager2 walletPager;

  public WalletActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout clTop, @NonNull CommonTabLayout commonTabLayout,
      @NonNull ImageView historyIcon, @NonNull View backClickArea,
      @NonNull ViewPager2 walletPager) {
    this.rootView = rootView;
    this.back = back;
    this.clTop = clTop;
    this.commonTabLayout = commonTabLayout;
    this.historyIcon = historyIcon;
    this.backClickArea = backClickArea;
    this.walletPager = walletPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false), which neither uses a parent for layout params
    // nor attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_activity_wallet, parent, false);
    // Attaching happens only after the inflate call, so the returned root is the layout's own
    // view; a null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Six lookups: back, cl_top, common_tab_layout, iv_history, view_back_click_area,
    // wallet_view_page. If cl_top and wallet_view_page are both absent, the break after cl_top
    // reports cl_top, and the later ids are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = rootView.findViewById(id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.view_back_click_area;
      View viewBackClickArea = rootView.findViewById(id);
      if (viewBackClickArea == null) {
        break missingId;
      }

      id = R.id.wallet_view_page;
      ViewPager2 walletViewPage = rootView.findViewById(id);
      if (walletViewPage == null) {
        break missingId;
      }

      // back and ivHistory are both ImageView, so their positions here must follow the
      // constructor, or the two images are swapped silently.
      return new WalletActivityBinding((ConstraintLayout) rootView, back, clTop, commonTabLayout,
          ivHistory, viewBackClickArea, walletViewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the wallet home views into one holder: balance, Google recharge title and native
 * channel containers, a web channel frame, coin, FAQ and Google wallet images, a network image, a
 * recharge list, three texts and a FAQ tap area. bind is the only entry point and takes a
 * caller-supplied root that must be a ConstraintLayout. It searches for all thirteen ids in turn
 * and either returns the filled holder or throws, naming the first id with no view.
 */
package wallet.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.wallet.R;

public final class WalletHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clGoogleRechargeTitle;

  @NonNull
  public final ConstraintLayout clNativeChannel;

  /**
   * A FrameLayout found by id; this class only holds the reference and adds no children to it.
   */
  @NonNull
  public final FrameLayout flWebChannel;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final ImageView ivGoogleWallet;

  /**
   * Bound from id recharge_package_entrance. It is the only child typed as NetworkImageView, so a
   * plain ImageView under this id fails the implicit cast with ClassCastException.
   */
  @NonNull
  public final NetworkImageView rechargePackageEntrance;

  @NonNull
  public final RecyclerView rvRechargeList;

  @NonNull
  public final AppCompatTextView tvCoinCount;

  @NonNull
  public final AppCompatTextView tvFaqTitle;

  @NonNull
  public final AppCompatTextView tvRechargeBy;

  /**
   * Plain View type, so any view with id view_faq_click_area satisfies the lookup.
   */
  @NonNull
  public final View viewFaqClickArea;

  public WalletHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBalance, @NonNull ConstraintLayout clGoogleRechargeTitle,
      @NonNull ConstraintLayout clNativeChannel, @NonNull FrameLayout flWebChannel,
      @NonNull ImageView ivCoin, @NonNull ImageView ivFaq, @NonNull ImageView ivGoogleWallet,
      @NonNull NetworkImageView rechargePackageEntrance, @NonNull RecyclerView rvRechargeList,
      @NonNull AppCompatTextView tvCoinCount, @NonNull AppCompatTextView tvFaqTitle,
      @NonNull AppCompatTextView tvRechargeBy, @NonNull View viewFaqClickArea) {
    this.rootView = rootView;
    this.clBalance = clBalance;
    this.clGoogleRechargeTitle = clGoogleRechargeTitle;
    this.clNativeChannel = clNativeChannel;
    this.flWebChannel = flWebChannel;
    this.ivCoin = ivCoin;
    this.ivFaq = ivFaq;
    this.ivGoogleWallet = ivGoogleWallet;
    this.rechargePackageEntrance = rechargePackageEntrance;
    this.rvRechargeList = rvRechargeList;
    this.tvCoinCount = tvCoinCount;
    this.tvFaqTitle = tvFaqTitle;
    this.tvRechargeBy = tvRechargeBy;
    this.viewFaqClickArea = viewFaqClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Thirteen lookups in id-name order, cl_balance first and view_faq_click_area last. If iv_coin
    // and tv_coin_count are both absent, iv_coin, the fifth lookup, is reported, and the remaining
    // eight ids are not searched.
    missingId: {
      id = R.id.cl_balance;
      ConstraintLayout clBalance = rootView.findViewById(id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.cl_google_recharge_title;
      ConstraintLayout clGoogleRechargeTitle = rootView.findViewById(id);
      if (clGoogleRechargeTitle == null) {
        break missingId;
      }

      id = R.id.cl_native_channel;
      ConstraintLayout clNativeChannel = rootView.findViewById(id);
      if (clNativeChannel == null) {
        break missingId;
      }

      id = R.id.fl_web_channel;
      FrameLayout flWebChannel = rootView.findViewById(id);
      if (flWebChannel == null) {
        break missingId;
      }

      // iv_coin, iv_faq, tv_faq_title and view_faq_click_area are also used by the diamond balance
      // binding. Both import the same wallet R class, so the two bindings resolve to the same id
      // constants.
      id = R.id.iv_coin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_faq;
      ImageView ivFaq = rootView.findViewById(id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.iv_google_wallet;
      ImageView ivGoogleWallet = rootView.findViewById(id);
      if (ivGoogleWallet == null) {
        break missingId;
      }

      id = R.id.recharge_package_entrance;
      NetworkImageView rechargePackageEntrance = rootView.findViewById(id);
      if (rechargePackageEntrance == null) {
        break missingId;
      }

      id = R.id.rv_recharge_list;
      RecyclerView rvRechargeList = rootView.findViewById(id);
      if (rvRechargeList == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      AppCompatTextView tvCoinCount = rootView.findViewById(id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      AppCompatTextView tvFaqTitle = rootView.findViewById(id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_by;
      AppCompatTextView tvRechargeBy = rootView.findViewById(id);
      if (tvRechargeBy == null) {
        break missingId;
      }

      id = R.id.view_faq_click_area;
      View viewFaqClickArea = rootView.findViewById(id);
      if (viewFaqClickArea == null) {
        break missingId;
      }

      // Root and thirteen children are passed in constructor order. Several share a type (three
      // ConstraintLayouts, three ImageViews, three text views), so a reordering compiles but binds
      // the wrong views.
      return new WalletHomeBinding((ConstraintLayout) rootView, clBalance, clGoogleRechargeTitle,
          clNativeChannel, flWebChannel, ivCoin, ivFaq, ivGoogleWallet, rechargePackageEntrance,
          rvRechargeList, tvCoinCount, tvFaqTitle, tvRechargeBy, viewFaqClickArea);
    }
    // The message ends with the package-qualified name of the failed id, for example id/cl_balance
    // when the first lookup finds nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

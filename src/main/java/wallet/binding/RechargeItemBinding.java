/*
 * Binds the wallet_layout_recharge_item layout, holding its root ConstraintLayout, two ImageViews,
 * two AppCompatTextViews and a CommonButton. inflate creates the views from the layout resource
 * and delegates to bind. bind finds each child by ID in turn and returns the binding only when all
 * five exist, otherwise it throws a NullPointerException naming the first ID not found.
 */
package wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.wallet.R;

public final class RechargeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final AppCompatTextView tvCoinCount;

  @NonNull
  public final AppCompatTextView tvPromotionAddCount;

  @NonNull
  public final CommonButton tvRecharge;

  public RechargeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull ImageView ivPromotion, @NonNull AppCompatTextView tvCoinCount,
      @NonNull AppCompatTextView tvPromotionAddCount, @NonNull CommonButton tvRecharge) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivPromotion = ivPromotion;
    this.tvCoinCount = tvCoinCount;
    this.tvPromotionAddCount = tvPromotionAddCount;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.wallet_layout_recharge_item, parent, false);
    // parent must be non-null in that case, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_coin, iv_promotion, tv_coin_count, tv_promotion_add_count, tv_recharge; a null
    // result at any step breaks out with id holding that step's ID.
    missingId: {
      id = R.id.iv_coin;
      ImageView ivCoin = (ImageView) rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_promotion;
      ImageView ivPromotion = (ImageView) rootView.findViewById(id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      AppCompatTextView tvCoinCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_promotion_add_count;
      AppCompatTextView tvPromotionAddCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvPromotionAddCount == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      // The view under tv_recharge is cast to CommonButton, so a view of any other type there
      // throws ClassCastException instead of the missing-ID error.
      CommonButton tvRecharge = (CommonButton) rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which the layout's top view must be for bind to
      // succeed.
      return new RechargeItemBinding((ConstraintLayout) rootView, ivCoin, ivPromotion, tvCoinCount,
          tvPromotionAddCount, tvRecharge);
    }
    // Reached only after a break; the resource name of id tells which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

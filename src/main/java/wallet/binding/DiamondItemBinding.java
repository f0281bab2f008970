/*
 * Binds the wallet_layout_diamond_item layout, exposing its root ConstraintLayout, an ImageView
 * and three text views as final fields. inflate creates the tree from the layout resource and
 * delegates to bind. bind fetches each child by ID in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names it, so a binding returned from bind
 * holds no null field.
 */
package wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.wallet.R;

public final class DiamondItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final AppCompatTextView tvCoinCount;

  @NonNull
  public final TextView tvDiamondCount;

  @NonNull
  public final AppCompatTextView tvPromotionAddCount;

  public DiamondItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull AppCompatTextView tvCoinCount, @NonNull TextView tvDiamondCount,
      @NonNull AppCompatTextView tvPromotionAddCount) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCoinCount = tvCoinCount;
    this.tvDiamondCount = tvDiamondCount;
    this.tvPromotionAddCount = tvPromotionAddCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params sized for that
    // parent; the attach, if wanted, is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.wallet_layout_diamond_item, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_coin, tv_coin_count, tv_diamond_count, tv_promotion_add_count; if several are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.iv_coin;
      ImageView ivCoin = (ImageView) rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      // The cast requires the view under this ID to be an AppCompatTextView, so a view of another
      // type raises ClassCastException rather than the missing-ID error.
      AppCompatTextView tvCoinCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      // This one is cast only to TextView, so any TextView subclass is accepted here.
      TextView tvDiamondCount = (TextView) rootView.findViewById(id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_promotion_add_count;
      AppCompatTextView tvPromotionAddCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvPromotionAddCount == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so the layout's top view must be one.
      return new DiamondItemBinding((ConstraintLayout) rootView, ivCoin, tvCoinCount,
          tvDiamondCount, tvPromotionAddCount);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

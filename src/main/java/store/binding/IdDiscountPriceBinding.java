/*
 * Binds the discount price item, exposing its duration, gold-coin, off and off-percent texts and
 * the off layout that contains them as final fields. inflate creates the layout under a parent and
 * passes its root to bind. bind requires all five children to be present before building the
 * holder, and throws naming the first one missing.
 */
package store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.store.R;

public final class IdDiscountPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView goldCoins;

  @NonNull
  public final AppCompatTextView off;

  @NonNull
  public final ConstraintLayout offLayout;

  @NonNull
  public final AppCompatTextView offPercent;

  public IdDiscountPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView duration, @NonNull AppCompatTextView goldCoins,
      @NonNull AppCompatTextView off, @NonNull ConstraintLayout offLayout,
      @NonNull AppCompatTextView offPercent) {
    this.rootView = rootView;
    this.duration = duration;
    this.goldCoins = goldCoins;
    this.off = off;
    this.offLayout = offLayout;
    this.offPercent = offPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdDiscountPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent is used only to build layout params. Attaching is
    // done separately below, so the returned root is always the inflated item.
    View root = inflater.inflate(R.layout.store_item_id_discount_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdDiscountPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order duration, gold_coins, off, off_layout, off_percent decides which id is named. For
    // example, if both off and off_percent are absent, the message names off.
    missingId: {
      id = R.id.duration;
      AppCompatTextView duration = rootView.findViewById(R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.gold_coins;
      AppCompatTextView goldCoins = rootView.findViewById(R.id.gold_coins);
      if (goldCoins == null) {
        break missingId;
      }

      id = R.id.off;
      AppCompatTextView off = rootView.findViewById(R.id.off);
      if (off == null) {
        break missingId;
      }

      id = R.id.off_layout;
      ConstraintLayout offLayout = rootView.findViewById(R.id.off_layout);
      if (offLayout == null) {
        break missingId;
      }

      id = R.id.off_percent;
      AppCompatTextView offPercent = rootView.findViewById(R.id.off_percent);
      if (offPercent == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other type throws ClassCastException at
      // this cast.
      return new IdDiscountPriceBinding((ConstraintLayout) rootView, duration, goldCoins, off,
          offLayout, offPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

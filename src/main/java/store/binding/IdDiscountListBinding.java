/*
 * Wraps the id discount list root and exposes its buy text, discount RecyclerView, good-id text,
 * two icons and a title ConstraintLayout as final fields. The caller passes an inflated root to
 * bind. bind finds each child by id in a fixed order, returns a full holder if all are found, and
 * otherwise throws naming the first id it could not find.
 */
package store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.store.R;

public final class IdDiscountListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buyButton;

  @NonNull
  public final RecyclerView discountList;

  @NonNull
  public final AppCompatTextView goodId;

  @NonNull
  public final AppCompatImageView idIcon;

  @NonNull
  public final AppCompatImageView lightIcon;

  /**
   * titleLayout is a nested ConstraintLayout found by id, separate from rootView, which is the
   * outer root passed to bind.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  public IdDiscountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buyButton, @NonNull RecyclerView discountList,
      @NonNull AppCompatTextView goodId, @NonNull AppCompatImageView idIcon,
      @NonNull AppCompatImageView lightIcon, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.discountList = discountList;
    this.goodId = goodId;
    this.idIcon = idIcon;
    this.lightIcon = lightIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdDiscountListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The six lookups run in the order buy_btn, discount_list, good_id, id_icon, light_icon,
    // title_layout. The first null stops the rest, so only one missing id is reported per call
    // even when several are absent.
    missingId: {
      id = R.id.buy_btn;
      AppCompatTextView buyButton = rootView.findViewById(R.id.buy_btn);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.discount_list;
      RecyclerView discountList = rootView.findViewById(R.id.discount_list);
      if (discountList == null) {
        break missingId;
      }

      id = R.id.good_id;
      AppCompatTextView goodId = rootView.findViewById(R.id.good_id);
      if (goodId == null) {
        break missingId;
      }

      id = R.id.id_icon;
      AppCompatImageView idIcon = rootView.findViewById(R.id.id_icon);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.light_icon;
      AppCompatImageView lightIcon = rootView.findViewById(R.id.light_icon);
      if (lightIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      // Both the root and titleLayout are ConstraintLayouts, but only the root is cast here. A
      // root of any other type throws ClassCastException.
      return new IdDiscountListBinding((ConstraintLayout) rootView, buyButton, discountList, goodId,
          idIcon, lightIcon, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

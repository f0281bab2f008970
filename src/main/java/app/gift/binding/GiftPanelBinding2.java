/*
 * Wraps an already inflated gift panel root, which must be a ConstraintLayout, and exposes its ten
 * named children as public final fields. Only bind is offered, so the caller inflates the layout
 * elsewhere and passes the root in. bind searches for each child in a fixed order and either
 * builds the binding or throws on the first missing one.
 */
package app.gift.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.gift.R;

public final class GiftPanelBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout currencyLayout;

  @NonNull
  public final ImageView goldArrow;

  @NonNull
  public final AppCompatTextView goldCount;

  @NonNull
  public final ImageView goldIcon;

  @NonNull
  public final ConstraintLayout selectArea;

  @NonNull
  public final ImageView selectArrow;

  @NonNull
  public final AppCompatTextView selectCount;

  @NonNull
  public final AppCompatTextView sendBtn;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final AppCompatImageView vipEntrance;

  /**
   * Stores the views as given, with no checks of its own; bind calls it only after every lookup
   * has returned a non-null view.
   */
  public GiftPanelBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout currencyLayout, @NonNull ImageView goldArrow,
      @NonNull AppCompatTextView goldCount, @NonNull ImageView goldIcon,
      @NonNull ConstraintLayout selectArea, @NonNull ImageView selectArrow,
      @NonNull AppCompatTextView selectCount, @NonNull AppCompatTextView sendBtn,
      @NonNull LinearLayout sendLayout, @NonNull AppCompatImageView vipEntrance) {
    this.rootView = rootView;
    this.currencyLayout = currencyLayout;
    this.goldArrow = goldArrow;
    this.goldCount = goldCount;
    this.goldIcon = goldIcon;
    this.selectArea = selectArea;
    this.selectArrow = selectArrow;
    this.selectCount = selectCount;
    this.sendBtn = sendBtn;
    this.sendLayout = sendLayout;
    this.vipEntrance = vipEntrance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in the order below, so a layout missing several of these views is reported by
   * the first one only: currency_layout is named before gold_arrow, and so on.
   */
  @NonNull
  public static GiftPanelBinding2 bind(@NonNull View rootView) {
    // Set before every lookup, so after a failed one it holds exactly the ID that was not found.
    int id;
    missingId: {
      id = R.id.currency_layout;
      // A view found under this ID but of another class fails the cast with ClassCastException
      // rather than the missing-view message.
      LinearLayout currencyLayout = (LinearLayout) rootView.findViewById(id);
      if (currencyLayout == null) {
        break missingId;
      }

      id = R.id.gold_arrow;
      ImageView goldArrow = (ImageView) rootView.findViewById(id);
      if (goldArrow == null) {
        break missingId;
      }

      id = R.id.gold_count;
      AppCompatTextView goldCount = (AppCompatTextView) rootView.findViewById(id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.gold_icon;
      ImageView goldIcon = (ImageView) rootView.findViewById(id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.select_area;
      ConstraintLayout selectArea = (ConstraintLayout) rootView.findViewById(id);
      if (selectArea == null) {
        break missingId;
      }

      id = R.id.select_arrow;
      ImageView selectArrow = (ImageView) rootView.findViewById(id);
      if (selectArrow == null) {
        break missingId;
      }

      id = R.id.select_count;
      AppCompatTextView selectCount = (AppCompatTextView) rootView.findViewById(id);
      if (selectCount == null) {
        break missingId;
      }

      id = R.id.send_btn;
      AppCompatTextView sendBtn = (AppCompatTextView) rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_layout;
      LinearLayout sendLayout = (LinearLayout) rootView.findViewById(id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.vip_entrance;
      AppCompatImageView vipEntrance = (AppCompatImageView) rootView.findViewById(id);
      if (vipEntrance == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a root that is not a
      // ConstraintLayout surfaces here as ClassCastException.
      return new GiftPanelBinding2((ConstraintLayout) rootView, currencyLayout, goldArrow,
          goldCount, goldIcon, selectArea, selectArrow, selectCount, sendBtn, sendLayout,
          vipEntrance);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // An ID these resources do not know makes this call itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

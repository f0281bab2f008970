/*
 * Binds the good-id list item, exposing a text button, a divider, duration, expiry, gold-coin and
 * good-id texts, and two image views as final fields. bind is the only factory, so the caller
 * supplies a root that is already inflated. It checks the eight children in declaration order and
 * throws on the first missing one, naming it by resource name.
 */
package store.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.store.R;

public final class GoodIdItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btn;

  /**
   * divideLine is typed as a plain View, so any view class placed under divide_line satisfies
   * bind.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView expire;

  @NonNull
  public final AppCompatTextView goldCoins;

  @NonNull
  public final AppCompatTextView goodId;

  @NonNull
  public final AppCompatImageView goodIdIcon;

  @NonNull
  public final AppCompatImageView lightIcon;

  public GoodIdItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btn,
      @NonNull View divideLine, @NonNull AppCompatTextView duration,
      @NonNull AppCompatTextView expire, @NonNull AppCompatTextView goldCoins,
      @NonNull AppCompatTextView goodId, @NonNull AppCompatImageView goodIdIcon,
      @NonNull AppCompatImageView lightIcon) {
    this.rootView = rootView;
    this.btn = btn;
    this.divideLine = divideLine;
    this.duration = duration;
    this.expire = expire;
    this.goldCoins = goldCoins;
    this.goodId = goodId;
    this.goodIdIcon = goodIdIcon;
    this.lightIcon = lightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodIdItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so when the block is left it still holds the id whose
    // lookup returned null. For example, a layout lacking only light_icon passes seven lookups and
    // reports light_icon.
    missingId: {
      id = R.id.btn;
      AppCompatTextView btn = rootView.findViewById(R.id.btn);
      if (btn == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = rootView.findViewById(R.id.divide_line);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = rootView.findViewById(R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.expire;
      AppCompatTextView expire = rootView.findViewById(R.id.expire);
      if (expire == null) {
        break missingId;
      }

      id = R.id.gold_coins;
      AppCompatTextView goldCoins = rootView.findViewById(R.id.gold_coins);
      if (goldCoins == null) {
        break missingId;
      }

      id = R.id.good_id;
      AppCompatTextView goodId = rootView.findViewById(R.id.good_id);
      if (goodId == null) {
        break missingId;
      }

      id = R.id.good_id_icon;
      AppCompatImageView goodIdIcon = rootView.findViewById(R.id.good_id_icon);
      if (goodIdIcon == null) {
        break missingId;
      }

      id = R.id.light_icon;
      AppCompatImageView lightIcon = rootView.findViewById(R.id.light_icon);
      if (lightIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails with
      // ClassCastException even when all eight children exist.
      return new GoodIdItemBinding((ConstraintLayout) rootView, btn, divideLine, duration, expire,
          goldCoins, goodId, goodIdIcon, lightIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

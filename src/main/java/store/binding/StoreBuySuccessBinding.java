/*
 * Wraps an inflated ConstraintLayout root with one CommonButton, two ImageViews and three
 * AppCompatTextViews, exposing them as public fields. bind is the only factory. It looks each
 * child up by ID in a fixed order and builds the binding, or stops at the first missing one and
 * throws naming it.
 */
package store.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.store.R;

public final class StoreBuySuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnUseNow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final AppCompatTextView tvBuySuccess;

  @NonNull
  public final AppCompatTextView tvBuyUseNow;

  @NonNull
  public final AppCompatTextView tvUseDesc;

  /**
   * Stores the six views unchecked; bind calls this only after all six lookups have returned
   * non-null.
   */
  public StoreBuySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnUseNow, @NonNull ImageView ivClose, @NonNull ImageView ivSuccess,
      @NonNull AppCompatTextView tvBuySuccess, @NonNull AppCompatTextView tvBuyUseNow,
      @NonNull AppCompatTextView tvUseDesc) {
    this.rootView = rootView;
    this.btnUseNow = btnUseNow;
    this.ivClose = ivClose;
    this.ivSuccess = ivSuccess;
    this.tvBuySuccess = tvBuySuccess;
    this.tvBuyUseNow = tvBuyUseNow;
    this.tvUseDesc = tvUseDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBuySuccessBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_use_now, iv_close, iv_success, tv_buy_success, tv_buy_use_now, tv_use_desc.
    // A view missing later in the list is reported only once the earlier ones are present.
    missingId: {
      id = R.id.btn_use_now;
      CommonButton btnUseNow = (CommonButton) rootView.findViewById(id);
      if (btnUseNow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = (ImageView) rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_buy_success;
      AppCompatTextView tvBuySuccess = (AppCompatTextView) rootView.findViewById(id);
      if (tvBuySuccess == null) {
        break missingId;
      }

      id = R.id.tv_buy_use_now;
      AppCompatTextView tvBuyUseNow = (AppCompatTextView) rootView.findViewById(id);
      if (tvBuyUseNow == null) {
        break missingId;
      }

      id = R.id.tv_use_desc;
      AppCompatTextView tvUseDesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvUseDesc == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout passes every lookup and
      // then fails here with ClassCastException.
      return new StoreBuySuccessBinding((ConstraintLayout) rootView, btnUseNow, ivClose, ivSuccess,
          tvBuySuccess, tvBuyUseNow, tvUseDesc);
    }
    // Resolves the failed ID to its resource name for the message. Every missing view ends in the
    // same NullPointerException type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the wallet_layout_recharge_history_item layout to typed fields for its root
 * ConstraintLayout and nine children, among them a nested ConstraintLayout, an ImageView, a plain
 * View and seven AppCompatTextViews. inflate turns the resource into views and hands the root to
 * bind. bind looks up each child by ID in a fixed order, returns a binding only when all are
 * present, and otherwise throws a NullPointerException naming the first missing ID.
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

import com.calviren.misu.wallet.R;

public final class RechargeHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOrderInfo;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatTextView tvCoinNum;

  @NonNull
  public final AppCompatTextView tvPayChannel;

  @NonNull
  public final AppCompatTextView tvPayOrderId;

  @NonNull
  public final AppCompatTextView tvPayOrderNumber;

  @NonNull
  public final AppCompatTextView tvRechargeStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Takes the views as given and assigns them; bind is the path that checks them for null first.
   */
  public RechargeHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderInfo, @NonNull ImageView ivCoin, @NonNull View line1,
      @NonNull AppCompatTextView tvCoinNum, @NonNull AppCompatTextView tvPayChannel,
      @NonNull AppCompatTextView tvPayOrderId, @NonNull AppCompatTextView tvPayOrderNumber,
      @NonNull AppCompatTextView tvRechargeStatus, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clOrderInfo = clOrderInfo;
    this.ivCoin = ivCoin;
    this.line1 = line1;
    this.tvCoinNum = tvCoinNum;
    this.tvPayChannel = tvPayChannel;
    this.tvPayOrderId = tvPayOrderId;
    this.tvPayOrderNumber = tvPayOrderNumber;
    this.tvRechargeStatus = tvRechargeStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params for that parent;
    // the attach is left to the next lines.
    View root = inflater.inflate(R.layout.wallet_layout_recharge_history_item, parent, false);
    // A true attachToParent with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: cl_order_info, iv_coin, line1, tv_coin_num, tv_pay_channel,
    // tv_pay_order_id, tv_pay_order_number, tv_recharge_status, tv_time; the first null result
    // breaks out with id set to that ID.
    missingId: {
      id = R.id.cl_order_info;
      ConstraintLayout clOrderInfo = (ConstraintLayout) rootView.findViewById(id);
      if (clOrderInfo == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = (ImageView) rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.line1;
      // No cast is applied to line1, so any View type is accepted under this ID; only its absence
      // fails.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      // Each text view below must be an AppCompatTextView, or the cast throws ClassCastException
      // rather than the missing-ID error.
      AppCompatTextView tvCoinNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      AppCompatTextView tvPayChannel = (AppCompatTextView) rootView.findViewById(id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_pay_order_id;
      AppCompatTextView tvPayOrderId = (AppCompatTextView) rootView.findViewById(id);
      if (tvPayOrderId == null) {
        break missingId;
      }

      id = R.id.tv_pay_order_number;
      AppCompatTextView tvPayOrderNumber = (AppCompatTextView) rootView.findViewById(id);
      if (tvPayOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_recharge_status;
      AppCompatTextView tvRechargeStatus = (AppCompatTextView) rootView.findViewById(id);
      if (tvRechargeStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so the layout's top view must be one.
      return new RechargeHistoryItemBinding((ConstraintLayout) rootView, clOrderInfo, ivCoin, line1,
          tvCoinNum, tvPayChannel, tvPayOrderId, tvPayOrderNumber, tvRechargeStatus, tvTime);
    }
    // Example: if tv_pay_channel is absent, four lookups succeed, the fifth breaks with id equal
    // to R.id.tv_pay_channel, and that resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

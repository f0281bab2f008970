/*
 * Binds the wallet_layout_income_history_item layout to typed fields for its root ConstraintLayout
 * and ten child views of mixed types. inflate turns the layout resource into views and passes the
 * root to bind. bind resolves the children by ID one after another and builds the binding only
 * after every lookup has found a view. The first absent ID ends the search and becomes the text of
 * a NullPointerException, so no partial binding is ever returned from bind.
 */
package wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.wallet.R;

public final class IncomeHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSource;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final AvatarView ivGift;

  @NonNull
  public final AvatarView ivSenderAvatar;

  @NonNull
  public final LinearLayoutCompat llSendInfo;

  @NonNull
  public final AppCompatTextView tvDiamondNum;

  @NonNull
  public final AppCompatTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  @NonNull
  public final AppCompatTextView tvSourceDesc;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Stores the views exactly as given; no null or type check happens here, those are done in bind
   * before this constructor is reached.
   */
  public IncomeHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSource, @NonNull ImageView ivDiamond, @NonNull AvatarView ivGift,
      @NonNull AvatarView ivSenderAvatar, @NonNull LinearLayoutCompat llSendInfo,
      @NonNull AppCompatTextView tvDiamondNum, @NonNull AppCompatTextView tvExchange,
      @NonNull AppCompatTextView tvGiftCount, @NonNull AppCompatTextView tvSourceDesc,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clSource = clSource;
    this.ivDiamond = ivDiamond;
    this.ivGift = ivGift;
    this.ivSenderAvatar = ivSenderAvatar;
    this.llSendInfo = llSendInfo;
    this.tvDiamondNum = tvDiamondNum;
    this.tvExchange = tvExchange;
    this.tvGiftCount = tvGiftCount;
    this.tvSourceDesc = tvSourceDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; the view is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_layout_income_history_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched in the order cl_source, iv_diamond, iv_gift, iv_sender_avatar,
    // ll_send_info, tv_diamond_num, tv_exchange, tv_gift_count, tv_source_desc, tv_time; any null
    // lookup breaks out with id left at that ID.
    missingId: {
      id = R.id.cl_source;
      ConstraintLayout clSource = (ConstraintLayout) rootView.findViewById(id);
      if (clSource == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = (ImageView) rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      // ivGift and ivSenderAvatar are both cast to AvatarView; a view of another type under either
      // ID throws ClassCastException instead of reaching the missing-ID path.
      AvatarView ivGift = (AvatarView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      AvatarView ivSenderAvatar = (AvatarView) rootView.findViewById(id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.ll_send_info;
      // The cast demands a LinearLayoutCompat; a plain LinearLayout under ll_send_info would fail
      // the cast.
      LinearLayoutCompat llSendInfo = (LinearLayoutCompat) rootView.findViewById(id);
      if (llSendInfo == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      AppCompatTextView tvDiamondNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      AppCompatTextView tvExchange = (AppCompatTextView) rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView tvGiftCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_source_desc;
      AppCompatTextView tvSourceDesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvSourceDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so bind also fails if the top view of the
      // layout is some other type.
      return new IncomeHistoryItemBinding((ConstraintLayout) rootView, clSource, ivDiamond, ivGift,
          ivSenderAvatar, llSendInfo, tvDiamondNum, tvExchange, tvGiftCount, tvSourceDesc, tvTime);
    }
    // Example: if tv_gift_count is absent, the first seven lookups succeed, the eighth breaks with
    // id equal to R.id.tv_gift_count, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

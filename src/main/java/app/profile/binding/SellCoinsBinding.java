/*
 * Gives typed access to the coin selling layout: a FrameLayout root and fourteen child views,
 * among them an AppCompatEditText, an AvatarView and a UserLevelView. bind takes an already
 * inflated root and searches the fourteen ids in alphabetical order of their names. It either
 * builds the binding with all of them or throws a NullPointerException carrying the first missing
 * id's resource name.
 */
package app.profile.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.level.view.UserLevelView;
import com.calviren.misu.profile.R;

/**
 * 出售金币布局的视图绑定。
 */
public final class SellCoinsBinding implements ViewBinding {
  /**
   * Declared as FrameLayout, so bind's cast throws ClassCastException for any other root type,
   * even when all fourteen children are present.
   */
  @NonNull public final FrameLayout root;

  /**
   * Typed as AppCompatTextView rather than a button class; TextViews are not clickable by default,
   * so taps depend on a listener or a layout attribute.
   */
  @NonNull public final AppCompatTextView btnSellCoins;

  @NonNull public final ConstraintLayout clUserInfo;

  @NonNull public final AppCompatImageView closeIv;

  /**
   * getText returns an Editable holding whatever the user typed, which can be empty.
   */
  @NonNull public final AppCompatEditText etSellNum;

  @NonNull public final AvatarView ivAvatar;

  @NonNull public final UserLevelView levelView;

  /**
   * 金币余额区域
   */
  @NonNull public final LinearLayoutCompat llCoinsBalanceArea;

  @NonNull public final ConstraintLayout titleCl;

  @NonNull public final AppCompatTextView titleTv;

  @NonNull public final AppCompatTextView tvCoins;

  @NonNull public final AppCompatTextView tvName;

  @NonNull public final AppCompatTextView tvSellTips;

  @NonNull public final AppCompatTextView tvSid;

  @NonNull public final AppCompatTextView tvSubtitle;

  /**
   * Stores the fifteen arguments as given. With seven AppCompatTextView parameters, arguments in
   * the wrong order still compile but attach fields to the wrong views.
   */
  public SellCoinsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnSellCoins,
      @NonNull ConstraintLayout clUserInfo, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatEditText etSellNum, @NonNull AvatarView ivAvatar,
      @NonNull UserLevelView levelView, @NonNull LinearLayoutCompat llCoinsBalanceArea,
      @NonNull ConstraintLayout titleCl, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView tvCoins, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvSellTips, @NonNull AppCompatTextView tvSid,
      @NonNull AppCompatTextView tvSubtitle) {
    this.root = rootView;
    this.btnSellCoins = btnSellCoins;
    this.clUserInfo = clUserInfo;
    this.closeIv = closeIv;
    this.etSellNum = etSellNum;
    this.ivAvatar = ivAvatar;
    this.levelView = levelView;
    this.llCoinsBalanceArea = llCoinsBalanceArea;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
    this.tvCoins = tvCoins;
    this.tvName = tvName;
    this.tvSellTips = tvSellTips;
    this.tvSid = tvSid;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Returns the FrameLayout, a narrower type than the View in ViewBinding, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SellCoinsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_sell_coins;
      AppCompatTextView btnSellCoins = rootView.findViewById(id);
      if (btnSellCoins == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      // close_iv is searched only under this root, so a view with the same id in another layout,
      // such as the rule dialog, is never picked up here.
      id = R.id.close_iv;
      AppCompatImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.et_sell_num;
      AppCompatEditText etSellNum = rootView.findViewById(id);
      if (etSellNum == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = rootView.findViewById(id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.ll_coins_balance_area;
      LinearLayoutCompat llCoinsBalanceArea = rootView.findViewById(id);
      if (llCoinsBalanceArea == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = rootView.findViewById(id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sell_tips;
      AppCompatTextView tvSellTips = rootView.findViewById(id);
      if (tvSellTips == null) {
        break missingId;
      }

      id = R.id.tv_sid;
      AppCompatTextView tvSid = rootView.findViewById(id);
      if (tvSid == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new SellCoinsBinding((FrameLayout) rootView, btnSellCoins, clUserInfo, closeIv,
          etSellNum, ivAvatar, levelView, llCoinsBalanceArea, titleCl, titleTv, tvCoins, tvName,
          tvSellTips, tvSid, tvSubtitle);
    }
    // Runs only after a break; if no resource name exists for id, getResourceName throws
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the message_activity_chat_detail layout in an object with typed, non-null references to
 * its nineteen required views, from the top bar to the message list, input field and follow
 * controls. A one-argument inflate is a shortcut for inflating with no parent, which suits a whole
 * screen. The three-argument form inflates, attaches the view to the parent if asked, and hands
 * the root to bind. bind resolves each view by ID in alphabetical order and builds the binding
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first ID
 * it could not find.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.message.R;

public final class MessageActivityChatDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView btnFeedback;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Declared as a plain EditText, so the view with ID et_msg may be an EditText or any subclass of
   * it.
   */
  @NonNull
  public final EditText etMsg;

  /**
   * A plain ImageView, unlike the AppCompat image views around it, so the cast in bind accepts any
   * ImageView subclass.
   */
  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final NetworkImageView ivNation;

  @NonNull
  public final AppCompatImageView ivSellCoins;

  @NonNull
  public final AppCompatImageView ivTipClose;

  @NonNull
  public final LinearLayout llFollowTip;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final AppCompatTextView tvFollow;

  /**
   * A plain TextView; tvFollow, by contrast, must be an AppCompatTextView.
   */
  @NonNull
  public final TextView tvTipFollow;

  public MessageActivityChatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull LinearLayout bottomLayout,
      @NonNull AppCompatTextView btnFeedback, @NonNull LinearLayout btnFollow,
      @NonNull AppCompatTextView btnSend, @NonNull ConstraintLayout clTitle, @NonNull EditText etMsg,
      @NonNull ImageView ivFollow, @NonNull AppCompatImageView ivGift,
      @NonNull NetworkImageView ivNation, @NonNull AppCompatImageView ivSellCoins,
      @NonNull AppCompatImageView ivTipClose, @NonNull LinearLayout llFollowTip,
      @NonNull AppCompatImageView moreIv, @NonNull RecyclerView rvMessageList,
      @NonNull AppCompatTextView titleTv, @NonNull ConstraintLayout topBarLayout,
      @NonNull AppCompatTextView tvFollow, @NonNull TextView tvTipFollow) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.btnFeedback = btnFeedback;
    this.btnFollow = btnFollow;
    this.btnSend = btnSend;
    this.clTitle = clTitle;
    this.etMsg = etMsg;
    this.ivFollow = ivFollow;
    this.ivGift = ivGift;
    this.ivNation = ivNation;
    this.ivSellCoins = ivSellCoins;
    this.ivTipClose = ivTipClose;
    this.llFollowTip = llFollowTip;
    this.moreIv = moreIv;
    this.rvMessageList = rvMessageList;
    this.titleTv = titleTv;
    this.topBarLayout = topBarLayout;
    this.tvFollow = tvFollow;
    this.tvTipFollow = tvTipFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means no layout params come from a container. The inflated
    // root is returned as is for the caller to install, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root even when a parent is
    // given. The parent only determines the layout params.
    View root = inflater.inflate(R.layout.message_activity_chat_detail, parent, false);
    // Attaching separately keeps bind's input the same in both cases. This branch needs a non-null
    // parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityChatDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a null result breaks out of the block it still names the
    // view that failed. With nineteen checks in order, if both btn_send and et_msg are missing,
    // only btn_send is reported, because it comes first.
    int id;
    missingId: {
      id = R.id.back_iv;
      // findViewById searches the root and all its descendants, so these lookups find views at any
      // nesting depth, not only direct children.
      AppCompatImageView backIv = (AppCompatImageView) rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      AppCompatTextView btnFeedback = (AppCompatTextView) rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      LinearLayout btnFollow = (LinearLayout) rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatTextView btnSend = (AppCompatTextView) rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = (EditText) rootView.findViewById(id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = (ImageView) rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView ivGift = (AppCompatImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_nation;
      NetworkImageView ivNation = (NetworkImageView) rootView.findViewById(id);
      if (ivNation == null) {
        break missingId;
      }

      id = R.id.iv_sell_coins;
      AppCompatImageView ivSellCoins = (AppCompatImageView) rootView.findViewById(id);
      if (ivSellCoins == null) {
        break missingId;
      }

      id = R.id.iv_tip_close;
      AppCompatImageView ivTipClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.ll_follow_tip;
      LinearLayout llFollowTip = (LinearLayout) rootView.findViewById(id);
      if (llFollowTip == null) {
        break missingId;
      }

      id = R.id.more_iv;
      AppCompatImageView moreIv = (AppCompatImageView) rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      // Each cast must match the real view class; a view with this ID but another type throws
      // ClassCastException here instead of being reported as missing.
      RecyclerView rvMessageList = (RecyclerView) rootView.findViewById(id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = (AppCompatTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      ConstraintLayout topBarLayout = (ConstraintLayout) rootView.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = (AppCompatTextView) rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_tip_follow;
      TextView tvTipFollow = (TextView) rootView.findViewById(id);
      if (tvTipFollow == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new MessageActivityChatDetailBinding((ConstraintLayout) rootView, backIv, bottomLayout,
          btnFeedback, btnFollow, btnSend, clTitle, etMsg, ivFollow, ivGift, ivNation, ivSellCoins,
          ivTipClose, llFollowTip, moreIv, rvMessageList, titleTv, topBarLayout, tvFollow,
          tvTipFollow);
    }
    // getResourceName turns the ID kept from the failed step into a readable package-qualified
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

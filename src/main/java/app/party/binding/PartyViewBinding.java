/*
 * Gives typed access to the child views of the party card layout: state containers, creator avatar
 * and identity labels, background and wave images, and several text views. inflate creates the
 * tree from the layout resource and hands it to bind. bind resolves each id in a fixed order and
 * either builds the binding or throws on the first id it cannot find. Every field is final and set
 * once in the constructor, so an instance always refers to the single tree it was bound to;
 * another tree needs another bind call.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.party.R;

public final class PartyViewBinding implements ViewBinding {
  /**
   * The layout's root, also returned by getRoot. Every child field below was found by searching
   * under this view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOperation;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final ConstraintLayout clHasSubscribe;

  @NonNull
  public final ConstraintLayout clNoStart;

  @NonNull
  public final ConstraintLayout clParty;

  @NonNull
  public final ConstraintLayout clStarted;

  @NonNull
  public final AppCompatImageView ivClock;

  /**
   * 创建人头像
   */
  @NonNull
  public final AvatarView ivCreatorAvatar;

  /**
   * 用户性别
   */
  @NonNull
  public final AppCompatImageView ivGender;

  /**
   * 已订阅
   */
  @NonNull
  public final AppCompatImageView ivHasSubscribe;

  @NonNull
  public final NetworkImageView ivPartyBg;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final NetworkImageView ivWave;

  /**
   * Declared as a plain View, so any view class carrying mask_view satisfies bind.
   */
  @NonNull
  public final View maskView;

  /**
   * id
   */
  @NonNull
  public final AppCompatTextView tvCreatorId;

  @NonNull
  public final AppCompatTextView tvCreatorName;

  /**
   * 在线人数
   */
  @NonNull
  public final AppCompatTextView tvOnlineMember;

  @NonNull
  public final AppCompatTextView tvPartyTheme;

  @NonNull
  public final AppCompatTextView tvReviewStatus;

  @NonNull
  public final AppCompatTextView tvStartCountDown;

  @NonNull
  public final AppCompatTextView tvSubNum;

  /**
   * Assigns the references without checks. Only bind guarantees that each argument came from a
   * lookup that returned non-null, so direct callers must ensure this themselves.
   */
  public PartyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOperation, @NonNull ConstraintLayout clBtns,
      @NonNull ConstraintLayout clHasSubscribe, @NonNull ConstraintLayout clNoStart,
      @NonNull ConstraintLayout clParty, @NonNull ConstraintLayout clStarted,
      @NonNull AppCompatImageView ivClock, @NonNull AvatarView ivCreatorAvatar,
      @NonNull AppCompatImageView ivGender, @NonNull AppCompatImageView ivHasSubscribe,
      @NonNull NetworkImageView ivPartyBg, @NonNull AppCompatImageView ivSub,
      @NonNull AppCompatImageView ivVerified, @NonNull NetworkImageView ivWave,
      @NonNull View maskView, @NonNull AppCompatTextView tvCreatorId,
      @NonNull AppCompatTextView tvCreatorName, @NonNull AppCompatTextView tvOnlineMember,
      @NonNull AppCompatTextView tvPartyTheme, @NonNull AppCompatTextView tvReviewStatus,
      @NonNull AppCompatTextView tvStartCountDown, @NonNull AppCompatTextView tvSubNum) {
    this.rootView = rootView;
    this.btnOperation = btnOperation;
    this.clBtns = clBtns;
    this.clHasSubscribe = clHasSubscribe;
    this.clNoStart = clNoStart;
    this.clParty = clParty;
    this.clStarted = clStarted;
    this.ivClock = ivClock;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.ivGender = ivGender;
    this.ivHasSubscribe = ivHasSubscribe;
    this.ivPartyBg = ivPartyBg;
    this.ivSub = ivSub;
    this.ivVerified = ivVerified;
    this.ivWave = ivWave;
    this.maskView = maskView;
    this.tvCreatorId = tvCreatorId;
    this.tvCreatorName = tvCreatorName;
    this.tvOnlineMember = tvOnlineMember;
    this.tvPartyTheme = tvPartyTheme;
    this.tvReviewStatus = tvReviewStatus;
    this.tvStartCountDown = tvStartCountDown;
    this.tvSubNum = tvSubNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers get layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static PartyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent still supplies layout params, then adds the view once if
    // asked. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.party_layout_party_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The return at the end of the
    // block is its only normal exit, so reaching it means every view was found.
    missingId: {
      // Ids are checked in alphabetical order of field name, so when several views are missing,
      // the one reported is the first in that order. For example, if both cl_btns and tv_sub_num
      // are absent, id holds cl_btns when the break happens and cl_btns is reported.
      id = R.id.btn_operation;
      AppCompatTextView btnOperation = rootView.findViewById(id);
      if (btnOperation == null) {
        break missingId;
      }

      id = R.id.cl_btns;
      ConstraintLayout clBtns = rootView.findViewById(id);
      if (clBtns == null) {
        break missingId;
      }

      id = R.id.cl_has_subscribe;
      ConstraintLayout clHasSubscribe = rootView.findViewById(id);
      if (clHasSubscribe == null) {
        break missingId;
      }

      id = R.id.cl_no_start;
      ConstraintLayout clNoStart = rootView.findViewById(id);
      if (clNoStart == null) {
        break missingId;
      }

      id = R.id.cl_party;
      ConstraintLayout clParty = rootView.findViewById(id);
      if (clParty == null) {
        break missingId;
      }

      id = R.id.cl_started;
      ConstraintLayout clStarted = rootView.findViewById(id);
      if (clStarted == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      AppCompatImageView ivClock = rootView.findViewById(id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_creator_avatar;
      // The typed assignment casts the found view. A view of another class under iv_creator_avatar
      // fails with a ClassCastException rather than the missing-id message.
      AvatarView ivCreatorAvatar = rootView.findViewById(id);
      if (ivCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      AppCompatImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_has_subscribe;
      AppCompatImageView ivHasSubscribe = rootView.findViewById(id);
      if (ivHasSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_party_bg;
      NetworkImageView ivPartyBg = rootView.findViewById(id);
      if (ivPartyBg == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      AppCompatImageView ivSub = rootView.findViewById(id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      AppCompatImageView ivVerified = rootView.findViewById(id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      NetworkImageView ivWave = rootView.findViewById(id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_creator_id;
      AppCompatTextView tvCreatorId = rootView.findViewById(id);
      if (tvCreatorId == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      AppCompatTextView tvCreatorName = rootView.findViewById(id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_online_member;
      AppCompatTextView tvOnlineMember = rootView.findViewById(id);
      if (tvOnlineMember == null) {
        break missingId;
      }

      id = R.id.tv_party_theme;
      AppCompatTextView tvPartyTheme = rootView.findViewById(id);
      if (tvPartyTheme == null) {
        break missingId;
      }

      id = R.id.tv_review_status;
      AppCompatTextView tvReviewStatus = rootView.findViewById(id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_start_count_down;
      AppCompatTextView tvStartCountDown = rootView.findViewById(id);
      if (tvStartCountDown == null) {
        break missingId;
      }

      id = R.id.tv_sub_num;
      AppCompatTextView tvSubNum = rootView.findViewById(id);
      if (tvSubNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A different root type fails
      // here even when all child ids were found.
      return new PartyViewBinding((ConstraintLayout) rootView, btnOperation, clBtns, clHasSubscribe,
          clNoStart, clParty, clStarted, ivClock, ivCreatorAvatar, ivGender, ivHasSubscribe,
          ivPartyBg, ivSub, ivVerified, ivWave, maskView, tvCreatorId, tvCreatorName, tvOnlineMember,
          tvPartyTheme, tvReviewStatus, tvStartCountDown, tvSubNum);
    }
    // getResourceName turns the integer id into its package:type/entry form, so a missing
    // tv_sub_num yields a name ending in id/tv_sub_num. If the id is unknown to these resources,
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

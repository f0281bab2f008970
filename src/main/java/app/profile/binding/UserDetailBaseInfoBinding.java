/*
 * Binds the views of the profile_user_detail_base_info layout to typed final fields, so callers
 * reach them without repeated lookups. inflate builds the layout from the resource, optionally
 * adds it to a parent, then hands the root to bind. bind looks up each required child by id in a
 * fixed order. Only when every lookup succeeds does it pass the root and all children to the
 * constructor. The first child not found aborts binding with a NullPointerException naming that
 * id's resource, so a binding returned by bind has every field set.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.dot.DotView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.level.verified.VerifiedView;
import com.calviren.misu.profile.R;

public final class UserDetailBaseInfoBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout when the binding is built. bind throws
   * ClassCastException if that view is of another class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView avatarFrame;

  @NonNull
  public final ConstraintLayout baseCl;

  @NonNull
  public final ConstraintLayout clInRoom;

  /**
   * Unlike the other cl fields, this is typed as LinearLayout. The cl_name view in the layout must
   * be a LinearLayout or a subclass of it, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout clName;

  @NonNull
  public final ConstraintLayout clTvSex;

  /**
   * Typed only as View, like the other click-area fields and headerMask, so any widget class may
   * sit under this id without breaking bind.
   */
  @NonNull
  public final View contributedClickArea;

  @NonNull
  public final View fansClickArea;

  @NonNull
  public final DotView fansDotView;

  @NonNull
  public final View followClickArea;

  @NonNull
  public final NetworkImageView headerBg;

  @NonNull
  public final View headerMask;

  @NonNull
  public final ImageView icSex;

  @NonNull
  public final ConstraintLayout inRoomCl;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivInRoomWave;

  /**
   * The medal views are five separate fields rather than an array. Code that walks them must name
   * each field.
   */
  @NonNull
  public final SVGAImageView ivItemMedalFive;

  @NonNull
  public final SVGAImageView ivItemMedalFour;

  @NonNull
  public final SVGAImageView ivItemMedalOne;

  @NonNull
  public final SVGAImageView ivItemMedalThree;

  @NonNull
  public final SVGAImageView ivItemMedalTwo;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final SVGAImageView loveAvatarFrame;

  @NonNull
  public final NetworkImageView loveAvatarIv;

  @NonNull
  public final TextView loveDateTv;

  @NonNull
  public final TextView loveExpTv;

  @NonNull
  public final ImageView loveIv;

  @NonNull
  public final ConstraintLayout loverCl;

  @NonNull
  public final ConstraintLayout medalListView;

  @NonNull
  public final View receivedClickArea;

  @NonNull
  public final LottieAnimationView roomLottie;

  @NonNull
  public final TailLightView tailLightView;

  /**
   * Typed as plain TextView while most other tv fields are AppCompatTextView, so this id accepts
   * any TextView subclass.
   */
  @NonNull
  public final TextView tvAge;

  @NonNull
  public final AppCompatTextView tvContributed;

  @NonNull
  public final AppCompatTextView tvContributedNum;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final AppCompatTextView tvFansNum;

  @NonNull
  public final AppCompatTextView tvFollowing;

  @NonNull
  public final AppCompatTextView tvFollowingNum;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvInRoom;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNoInRoom;

  @NonNull
  public final AppCompatTextView tvReceived;

  @NonNull
  public final AppCompatTextView tvReceivedNum;

  /**
   * Despite its tv prefix, this is typed VerifiedView, so the tv_verified id must hold that class.
   */
  @NonNull
  public final VerifiedView tvVerified;

  @NonNull
  public final ImageView vipIcon;

  public UserDetailBaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView avatarFrame, @NonNull ConstraintLayout baseCl,
      @NonNull ConstraintLayout clInRoom, @NonNull LinearLayout clName,
      @NonNull ConstraintLayout clTvSex, @NonNull View contributedClickArea,
      @NonNull View fansClickArea, @NonNull DotView fansDotView, @NonNull View followClickArea,
      @NonNull NetworkImageView headerBg, @NonNull View headerMask, @NonNull ImageView icSex,
      @NonNull ConstraintLayout inRoomCl, @NonNull NetworkImageView ivAvatar,
      @NonNull NetworkImageView ivInRoomWave, @NonNull SVGAImageView ivItemMedalFive,
      @NonNull SVGAImageView ivItemMedalFour, @NonNull SVGAImageView ivItemMedalOne,
      @NonNull SVGAImageView ivItemMedalThree, @NonNull SVGAImageView ivItemMedalTwo,
      @NonNull ImageView likeIv, @NonNull SVGAImageView loveAvatarFrame,
      @NonNull NetworkImageView loveAvatarIv, @NonNull TextView loveDateTv,
      @NonNull TextView loveExpTv, @NonNull ImageView loveIv, @NonNull ConstraintLayout loverCl,
      @NonNull ConstraintLayout medalListView, @NonNull View receivedClickArea,
      @NonNull LottieAnimationView roomLottie, @NonNull TailLightView tailLightView,
      @NonNull TextView tvAge, @NonNull AppCompatTextView tvContributed,
      @NonNull AppCompatTextView tvContributedNum, @NonNull AppCompatTextView tvFans,
      @NonNull AppCompatTextView tvFansNum, @NonNull AppCompatTextView tvFollowing,
      @NonNull AppCompatTextView tvFollowingNum, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvInRoom, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNoInRoom, @NonNull AppCompatTextView tvReceived,
      @NonNull AppCompatTextView tvReceivedNum, @NonNull VerifiedView tvVerified,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.baseCl = baseCl;
    this.clInRoom = clInRoom;
    this.clName = clName;
    this.clTvSex = clTvSex;
    this.contributedClickArea = contributedClickArea;
    this.fansClickArea = fansClickArea;
    this.fansDotView = fansDotView;
    this.followClickArea = followClickArea;
    this.headerBg = headerBg;
    this.headerMask = headerMask;
    this.icSex = icSex;
    this.inRoomCl = inRoomCl;
    this.ivAvatar = ivAvatar;
    this.ivInRoomWave = ivInRoomWave;
    this.ivItemMedalFive = ivItemMedalFive;
    this.ivItemMedalFour = ivItemMedalFour;
    this.ivItemMedalOne = ivItemMedalOne;
    this.ivItemMedalThree = ivItemMedalThree;
    this.ivItemMedalTwo = ivItemMedalTwo;
    this.likeIv = likeIv;
    this.loveAvatarFrame = loveAvatarFrame;
    this.loveAvatarIv = loveAvatarIv;
    this.loveDateTv = loveDateTv;
    this.loveExpTv = loveExpTv;
    this.loveIv = loveIv;
    this.loverCl = loverCl;
    this.medalListView = medalListView;
    this.receivedClickArea = receivedClickArea;
    this.roomLottie = roomLottie;
    this.tailLightView = tailLightView;
    this.tvAge = tvAge;
    this.tvContributed = tvContributed;
    this.tvContributedNum = tvContributedNum;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFollowing = tvFollowing;
    this.tvFollowingNum = tvFollowingNum;
    this.tvId = tvId;
    this.tvInRoom = tvInRoom;
    this.tvName = tvName;
    this.tvNoInRoom = tvNoInRoom;
    this.tvReceived = tvReceived;
    this.tvReceivedNum = tvReceivedNum;
    this.tvVerified = tvVerified;
    this.vipIcon = vipIcon;
  }

  /**
   * Returns the view bind received. When inflate is called with attachToParent false, callers must
   * add this view to a parent themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent with attachToRoot false, so LayoutInflater uses parent only to build the root's
   * layout params, and attaching is done by addView. A true attachToParent therefore needs a
   * non-null parent, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static UserDetailBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_user_detail_base_info, parent, false);
    // The root is added before bind runs. If bind then throws, the root is left inside parent and
    // no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view that is a ConstraintLayout whose subtree holds every
   * required id. findViewById searches the root and its descendants, and where an id repeats, the
   * first match found is the one bound.
   */
  @NonNull
  public static UserDetailBaseInfoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return. Control then falls to the
    // throw below, with id still holding the id that was not found. Lookups run in the order
    // written, so with both tv_age and vip_icon absent the message names tv_age.
    missingId: {
      id = R.id.avatar_frame;
      // findViewById is generic, so the result is cast to SVGAImageView on assignment. A view of
      // another class under this id throws ClassCastException here rather than being treated as
      // missing.
      SVGAImageView avatarFrame = rootView.findViewById(id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.base_cl;
      ConstraintLayout baseCl = rootView.findViewById(id);
      if (baseCl == null) {
        break missingId;
      }

      id = R.id.cl_in_room;
      ConstraintLayout clInRoom = rootView.findViewById(id);
      if (clInRoom == null) {
        break missingId;
      }

      id = R.id.cl_name;
      LinearLayout clName = rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.cl_tv_sex;
      ConstraintLayout clTvSex = rootView.findViewById(id);
      if (clTvSex == null) {
        break missingId;
      }

      id = R.id.contributed_click_area;
      // With a plain View target, this step can only fail by absence, never by type.
      View contributedClickArea = rootView.findViewById(id);
      if (contributedClickArea == null) {
        break missingId;
      }

      id = R.id.fans_click_area;
      View fansClickArea = rootView.findViewById(id);
      if (fansClickArea == null) {
        break missingId;
      }

      id = R.id.fans_dot_view;
      DotView fansDotView = rootView.findViewById(id);
      if (fansDotView == null) {
        break missingId;
      }

      id = R.id.follow_click_area;
      View followClickArea = rootView.findViewById(id);
      if (followClickArea == null) {
        break missingId;
      }

      id = R.id.header_bg;
      NetworkImageView headerBg = rootView.findViewById(id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.header_mask;
      View headerMask = rootView.findViewById(id);
      if (headerMask == null) {
        break missingId;
      }

      id = R.id.ic_sex;
      ImageView icSex = rootView.findViewById(id);
      if (icSex == null) {
        break missingId;
      }

      id = R.id.in_room_cl;
      ConstraintLayout inRoomCl = rootView.findViewById(id);
      if (inRoomCl == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_in_room_wave;
      NetworkImageView ivInRoomWave = rootView.findViewById(id);
      if (ivInRoomWave == null) {
        break missingId;
      }

      // The medal lookups run five, four, one, three, two, following the id names alphabetically.
      // With several medals absent, the error names iv_item_medal_five first.
      id = R.id.iv_item_medal_five;
      SVGAImageView ivItemMedalFive = rootView.findViewById(id);
      if (ivItemMedalFive == null) {
        break missingId;
      }

      id = R.id.iv_item_medal_four;
      SVGAImageView ivItemMedalFour = rootView.findViewById(id);
      if (ivItemMedalFour == null) {
        break missingId;
      }

      id = R.id.iv_item_medal_one;
      SVGAImageView ivItemMedalOne = rootView.findViewById(id);
      if (ivItemMedalOne == null) {
        break missingId;
      }

      id = R.id.iv_item_medal_three;
      SVGAImageView ivItemMedalThree = rootView.findViewById(id);
      if (ivItemMedalThree == null) {
        break missingId;
      }

      id = R.id.iv_item_medal_two;
      SVGAImageView ivItemMedalTwo = rootView.findViewById(id);
      if (ivItemMedalTwo == null) {
        break missingId;
      }

      id = R.id.like_iv;
      ImageView likeIv = rootView.findViewById(id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.love_avatar_frame;
      SVGAImageView loveAvatarFrame = rootView.findViewById(id);
      if (loveAvatarFrame == null) {
        break missingId;
      }

      id = R.id.love_avatar_iv;
      NetworkImageView loveAvatarIv = rootView.findViewById(id);
      if (loveAvatarIv == null) {
        break missingId;
      }

      id = R.id.love_date_tv;
      TextView loveDateTv = rootView.findViewById(id);
      if (loveDateTv == null) {
        break missingId;
      }

      id = R.id.love_exp_tv;
      TextView loveExpTv = rootView.findViewById(id);
      if (loveExpTv == null) {
        break missingId;
      }

      id = R.id.love_iv;
      ImageView loveIv = rootView.findViewById(id);
      if (loveIv == null) {
        break missingId;
      }

      id = R.id.lover_cl;
      ConstraintLayout loverCl = rootView.findViewById(id);
      if (loverCl == null) {
        break missingId;
      }

      id = R.id.medal_list_view;
      // Bound as a ConstraintLayout. The medal views are looked up from rootView rather than
      // through this container, so bind accepts them anywhere in the subtree.
      ConstraintLayout medalListView = rootView.findViewById(id);
      if (medalListView == null) {
        break missingId;
      }

      // The id looked up is recieved_click_area, which differs in spelling from the field name.
      // The layout must declare exactly this id, and renaming either side means updating this
      // line.
      id = R.id.recieved_click_area;
      View receivedClickArea = rootView.findViewById(id);
      if (receivedClickArea == null) {
        break missingId;
      }

      id = R.id.room_lottie;
      LottieAnimationView roomLottie = rootView.findViewById(id);
      if (roomLottie == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_contributed;
      AppCompatTextView tvContributed = rootView.findViewById(id);
      if (tvContributed == null) {
        break missingId;
      }

      id = R.id.tv_contributed_num;
      AppCompatTextView tvContributedNum = rootView.findViewById(id);
      if (tvContributedNum == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      AppCompatTextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      AppCompatTextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_following;
      AppCompatTextView tvFollowing = rootView.findViewById(id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_following_num;
      AppCompatTextView tvFollowingNum = rootView.findViewById(id);
      if (tvFollowingNum == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_in_room;
      AppCompatTextView tvInRoom = rootView.findViewById(id);
      if (tvInRoom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_in_room;
      AppCompatTextView tvNoInRoom = rootView.findViewById(id);
      if (tvNoInRoom == null) {
        break missingId;
      }

      id = R.id.tv_received;
      AppCompatTextView tvReceived = rootView.findViewById(id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_received_num;
      AppCompatTextView tvReceivedNum = rootView.findViewById(id);
      if (tvReceivedNum == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      VerifiedView tvVerified = rootView.findViewById(id);
      if (tvVerified == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only after all 46 lookups succeed. The ConstraintLayout cast happens here, after
      // the lookups, so a root of the wrong type that also lacks a child reports the missing id,
      // not a ClassCastException.
      return new UserDetailBaseInfoBinding((ConstraintLayout) rootView, avatarFrame, baseCl,
          clInRoom, clName, clTvSex, contributedClickArea, fansClickArea, fansDotView,
          followClickArea, headerBg, headerMask, icSex, inRoomCl, ivAvatar, ivInRoomWave,
          ivItemMedalFive, ivItemMedalFour, ivItemMedalOne, ivItemMedalThree, ivItemMedalTwo,
          likeIv, loveAvatarFrame, loveAvatarIv, loveDateTv, loveExpTv, loveIv, loverCl,
          medalListView, receivedClickArea, roomLottie, tailLightView, tvAge, tvContributed,
          tvContributedNum, tvFans, tvFansNum, tvFollowing, tvFollowingNum, tvId, tvInRoom, tvName,
          tvNoInRoom, tvReceived, tvReceivedNum, tvVerified, vipIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/tv_age. It throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to recover must catch
    // it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects typed references to a user-profile screen's views, from the avatar and name to the
 * follower counters and room status, into one object that bind builds from an already inflated
 * root. bind looks each id up in a fixed order, stops at the first view it cannot find and throws
 * an exception naming that id. The family section is kept as its own FamilySectionBinding rather
 * than as a plain view. The constructor only stores what bind found, and every field is final, so
 * a binding never changes after it is created.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.dot.DotView;
import com.calviren.misu.level.medal.MedalListView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.level.verified.VerifiedView;
import com.calviren.misu.profile.R;

/**
 * Offers bind as its only factory, so the caller inflates the layout and passes its root in.
 */
public final class UserProfileBinding2 implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * avatarFrame and loveAvatarFrame are both SVGAImageView, found under avatar_frame and
   * love_avatar_frame; since they share a type, only the argument order in the constructor call
   * keeps them apart.
   */
  @NonNull
  public final SVGAImageView avatarFrame;

  @NonNull
  public final ConstraintLayout clInRoom;

  @NonNull
  public final LinearLayout clName;

  @NonNull
  public final ConstraintLayout clTvSex;

  /**
   * This and the other click-area fields are typed as plain View and found without a cast, so any
   * kind of view under their ids is accepted.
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
  public final ImageView icSex;

  /**
   * inRoomCl and clInRoom are two separate views with distinct ids, in_room_cl and cl_in_room;
   * mixing them up binds the wrong container.
   */
  @NonNull
  public final ConstraintLayout inRoomCl;

  /**
   * ivAvatar, ivInRoomWave and loveAvatarIv share the NetworkImageView type and are checked under
   * iv_avatar, iv_in_room_wave and love_avatar_iv respectively.
   */
  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivInRoomWave;

  /**
   * Holds a nested binding, not a View: bind passes the view found under layout_family to
   * FamilySectionBinding.bind and stores the result.
   */
  @NonNull
  public final FamilySectionBinding familyLayout;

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
  public final MedalListView medalListView;

  /**
   * Filled from the id recieved_click_area, which is spelled differently from this field, so a
   * search for the id by the field's spelling will not find it.
   */
  @NonNull
  public final View receivedClickArea;

  @NonNull
  public final LottieAnimationView roomLottie;

  @NonNull
  public final TailLightView tailLightView;

  /**
   * Typed as FragmentContainerView; the view under tool_bar must be one, or the cast in bind
   * throws.
   */
  @NonNull
  public final FragmentContainerView toolBar;

  /**
   * tvAge, loveDateTv and loveExpTv are cast to plain TextView, unlike the AppCompatTextView used
   * by the other text fields, so the layout may hold either class under these ids.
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
   * Declared as VerifiedView rather than a text view, so the view under tv_verified must be of
   * that class.
   */
  @NonNull
  public final VerifiedView tvVerified;

  @NonNull
  public final ImageView vipIcon;

  public UserProfileBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView avatarFrame, @NonNull ConstraintLayout clInRoom,
      @NonNull LinearLayout clName, @NonNull ConstraintLayout clTvSex,
      @NonNull View contributedClickArea, @NonNull View fansClickArea,
      @NonNull DotView fansDotView, @NonNull View followClickArea, @NonNull ImageView icSex,
      @NonNull ConstraintLayout inRoomCl, @NonNull NetworkImageView ivAvatar,
      @NonNull NetworkImageView ivInRoomWave, @NonNull FamilySectionBinding familyLayout,
      @NonNull ImageView likeIv, @NonNull SVGAImageView loveAvatarFrame,
      @NonNull NetworkImageView loveAvatarIv, @NonNull TextView loveDateTv,
      @NonNull TextView loveExpTv, @NonNull ImageView loveIv, @NonNull ConstraintLayout loverCl,
      @NonNull MedalListView medalListView, @NonNull View receivedClickArea,
      @NonNull LottieAnimationView roomLottie, @NonNull TailLightView tailLightView,
      @NonNull FragmentContainerView toolBar, @NonNull TextView tvAge,
      @NonNull AppCompatTextView tvContributed, @NonNull AppCompatTextView tvContributedNum,
      @NonNull AppCompatTextView tvFans, @NonNull AppCompatTextView tvFansNum,
      @NonNull AppCompatTextView tvFollowing, @NonNull AppCompatTextView tvFollowingNum,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvInRoom,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNoInRoom,
      @NonNull AppCompatTextView tvReceived, @NonNull AppCompatTextView tvReceivedNum,
      @NonNull VerifiedView tvVerified, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.clInRoom = clInRoom;
    this.clName = clName;
    this.clTvSex = clTvSex;
    this.contributedClickArea = contributedClickArea;
    this.fansClickArea = fansClickArea;
    this.fansDotView = fansDotView;
    this.followClickArea = followClickArea;
    this.icSex = icSex;
    this.inRoomCl = inRoomCl;
    this.ivAvatar = ivAvatar;
    this.ivInRoomWave = ivInRoomWave;
    this.familyLayout = familyLayout;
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
    this.toolBar = toolBar;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated layout itself, since findViewById searches it and its
   * descendants and the root is later cast to ConstraintLayout.
   */
  @NonNull
  public static UserProfileBinding2 bind(@NonNull View rootView) {
    // Holds the id being looked up; because it is assigned before each findViewById, it still
    // names the missing view after a break out of the block.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // exception, giving one shared failure path for all forty lookups.
    missingId: {
      id = R.id.avatar_frame;
      // Each cast throws ClassCastException, not the missing-view exception, when a view exists
      // under the id but is of another class.
      SVGAImageView avatarFrame = (SVGAImageView) rootView.findViewById(id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.cl_in_room;
      ConstraintLayout clInRoom = (ConstraintLayout) rootView.findViewById(id);
      if (clInRoom == null) {
        break missingId;
      }

      id = R.id.cl_name;
      // The view under cl_name must be a LinearLayout or a subclass, unlike cl_in_room and
      // cl_tv_sex, which are cast to ConstraintLayout.
      LinearLayout clName = (LinearLayout) rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.cl_tv_sex;
      ConstraintLayout clTvSex = (ConstraintLayout) rootView.findViewById(id);
      if (clTvSex == null) {
        break missingId;
      }

      id = R.id.contributed_click_area;
      // Found without a cast, so only the view's presence is checked for this id.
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
      DotView fansDotView = (DotView) rootView.findViewById(id);
      if (fansDotView == null) {
        break missingId;
      }

      id = R.id.follow_click_area;
      View followClickArea = rootView.findViewById(id);
      if (followClickArea == null) {
        break missingId;
      }

      id = R.id.ic_sex;
      ImageView icSex = (ImageView) rootView.findViewById(id);
      if (icSex == null) {
        break missingId;
      }

      id = R.id.in_room_cl;
      ConstraintLayout inRoomCl = (ConstraintLayout) rootView.findViewById(id);
      if (inRoomCl == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = (NetworkImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_in_room_wave;
      NetworkImageView ivInRoomWave = (NetworkImageView) rootView.findViewById(id);
      if (ivInRoomWave == null) {
        break missingId;
      }

      // The null check comes before the nested bind, so a missing include is reported here under
      // layout_family.
      id = R.id.layout_family;
      View familyLayout = rootView.findViewById(id);
      if (familyLayout == null) {
        break missingId;
      }
      // Runs partway through the sequence: any exception FamilySectionBinding.bind throws
      // propagates out unchanged, and the lookups after this point are never reached.
      FamilySectionBinding binding_familyLayout = FamilySectionBinding.bind(familyLayout);

      id = R.id.like_iv;
      ImageView likeIv = (ImageView) rootView.findViewById(id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.love_avatar_frame;
      SVGAImageView loveAvatarFrame = (SVGAImageView) rootView.findViewById(id);
      if (loveAvatarFrame == null) {
        break missingId;
      }

      id = R.id.love_avatar_iv;
      NetworkImageView loveAvatarIv = (NetworkImageView) rootView.findViewById(id);
      if (loveAvatarIv == null) {
        break missingId;
      }

      id = R.id.love_date_tv;
      TextView loveDateTv = (TextView) rootView.findViewById(id);
      if (loveDateTv == null) {
        break missingId;
      }

      id = R.id.love_exp_tv;
      TextView loveExpTv = (TextView) rootView.findViewById(id);
      if (loveExpTv == null) {
        break missingId;
      }

      id = R.id.love_iv;
      ImageView loveIv = (ImageView) rootView.findViewById(id);
      if (loveIv == null) {
        break missingId;
      }

      id = R.id.lover_cl;
      ConstraintLayout loverCl = (ConstraintLayout) rootView.findViewById(id);
      if (loverCl == null) {
        break missingId;
      }

      // MedalListView and TailLightView come from a separate level package, but their lookups
      // follow the same presence and cast rules as the rest.
      id = R.id.medal_list_view;
      MedalListView medalListView = (MedalListView) rootView.findViewById(id);
      if (medalListView == null) {
        break missingId;
      }

      id = R.id.recieved_click_area;
      View receivedClickArea = rootView.findViewById(id);
      if (receivedClickArea == null) {
        break missingId;
      }

      id = R.id.room_lottie;
      LottieAnimationView roomLottie = (LottieAnimationView) rootView.findViewById(id);
      if (roomLottie == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = (TailLightView) rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      FragmentContainerView toolBar = (FragmentContainerView) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_contributed;
      AppCompatTextView tvContributed = (AppCompatTextView) rootView.findViewById(id);
      if (tvContributed == null) {
        break missingId;
      }

      id = R.id.tv_contributed_num;
      AppCompatTextView tvContributedNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvContributedNum == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      AppCompatTextView tvFans = (AppCompatTextView) rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      AppCompatTextView tvFansNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_following;
      AppCompatTextView tvFollowing = (AppCompatTextView) rootView.findViewById(id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_following_num;
      AppCompatTextView tvFollowingNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvFollowingNum == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = (AppCompatTextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_in_room;
      AppCompatTextView tvInRoom = (AppCompatTextView) rootView.findViewById(id);
      if (tvInRoom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_in_room;
      AppCompatTextView tvNoInRoom = (AppCompatTextView) rootView.findViewById(id);
      if (tvNoInRoom == null) {
        break missingId;
      }

      id = R.id.tv_received;
      AppCompatTextView tvReceived = (AppCompatTextView) rootView.findViewById(id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_received_num;
      AppCompatTextView tvReceivedNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvReceivedNum == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      VerifiedView tvVerified = (VerifiedView) rootView.findViewById(id);
      if (tvVerified == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = (ImageView) rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeed; the argument order must match the
      // constructor's parameter list, since neighbouring parameters often share a type and a swap
      // would still compile.
      return new UserProfileBinding2((ConstraintLayout) rootView, avatarFrame, clInRoom, clName,
          clTvSex, contributedClickArea, fansClickArea, fansDotView, followClickArea, icSex,
          inRoomCl, ivAvatar, ivInRoomWave, binding_familyLayout, likeIv, loveAvatarFrame,
          loveAvatarIv, loveDateTv, loveExpTv, loveIv, loverCl, medalListView, receivedClickArea,
          roomLottie, tailLightView, toolBar, tvAge, tvContributed, tvContributedNum, tvFans,
          tvFansNum, tvFollowing, tvFollowingNum, tvId, tvInRoom, tvName, tvNoInRoom, tvReceived,
          tvReceivedNum, tvVerified, vipIcon);
    }
    // getResourceName turns the int id into its full package:type/entry name; for example, when
    // both tv_age and vip_icon are missing the loop stops at tv_age, so the message ends in
    // id/tv_age.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers can tell this case apart only through
    // its message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

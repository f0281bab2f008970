/*
 * Binds the room member panel: given an inflated root, bind resolves every child view by id and
 * wraps the couple_layout and room_member_data children in their own binding classes. It then
 * passes everything to the constructor. The resulting holder exposes avatar, follow, love, family,
 * seat, mute and badge views as public final fields and keeps no other state. Lookups run in a
 * fixed order inside a labelled block, and the first null result skips the constructor. It becomes
 * a NullPointerException carrying the failing id's resource name. The root itself must be a
 * ConstraintLayout for the final cast to succeed.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.medal.MedalListView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.level.verified.VerifiedView;
import com.calviren.misu.room.R;

/**
 * Only bind and the constructor create it, so the caller owns inflation and the view tree. The
 * fields point at the views inside that tree as returned by findViewById.
 */
public final class RoomMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.avatar_cl; many fields here use names that differ from their ids, so search by
   * id when tracing a view back to the layout.
   */
  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final SVGAImageView avatarFrame;

  @NonNull
  public final NetworkImageView avatarIv;

  /**
   * Bound from R.id.badge_cl. The ids avatar_cl, badge_cl, bottom_cl, content_cl, follow_cl,
   * love_cl and self_leave_cl all map to ConstraintLayout fields ending in Container or Layout.
   */
  @NonNull
  public final ConstraintLayout badgeContainer;

  @NonNull
  public final TextView badgeEmptyView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final FrameLayout chatFl;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding, not a view: RoomCoupleRankBinding.bind builds it from the child found under
   * couple_layout.
   */
  @NonNull
  public final RoomCoupleRankBinding coupleLayout;

  /**
   * Bound from R.id.day_ll; exp_ll likewise maps to the LinearLayoutCompat field expLayout.
   */
  @NonNull
  public final LinearLayoutCompat dayLayout;

  @NonNull
  public final TextView dayText;

  /**
   * Bound from R.id.div.
   */
  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final LinearLayoutCompat expLayout;

  @NonNull
  public final ConstraintLayout followLayout;

  @NonNull
  public final AppCompatImageView followIcon;

  @NonNull
  public final TextView followText;

  /**
   * Bound from R.id.gender.
   */
  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final AppCompatImageView giftIcon;

  /**
   * Bound from R.id.ll_family.
   */
  @NonNull
  public final LinearLayoutCompat familyLayout;

  @NonNull
  public final ConstraintLayout loveLayout;

  @NonNull
  public final TextView loveExpText;

  @NonNull
  public final SVGAImageView loveFrame;

  @NonNull
  public final ImageView loveIcon;

  @NonNull
  public final NetworkImageView loveIv;

  @NonNull
  public final SVGAImageView loveMyBorder;

  @NonNull
  public final SVGAImageView loveMyFrame;

  @NonNull
  public final NetworkImageView loveMyIv;

  @NonNull
  public final MedalListView medalListView;

  @NonNull
  public final FrameLayout mentionFl;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final FrameLayout muteFl;

  @NonNull
  public final AppCompatImageView muteIcon;

  /**
   * Bound from R.id.name and must be an AppCompatTextView in the layout.
   */
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView offSeatIcon;

  /**
   * Holds a UserStatsBinding built from the room_member_data child, so that child's views are
   * reached through this binding.
   */
  @NonNull
  public final UserStatsBinding roomMemberData;

  @NonNull
  public final FrameLayout seatFl;

  @NonNull
  public final AppCompatImageView seatIcon;

  @NonNull
  public final ConstraintLayout selfLeaveLayout;

  /**
   * Bound from R.id.short_id.
   */
  @NonNull
  public final AppCompatTextView shortIdText;

  @NonNull
  public final TailLightView tailLightView;

  /**
   * Bound from R.id.tv_family_name.
   */
  @NonNull
  public final TextView familyNameText;

  /**
   * Bound from R.id.tv_verified.
   */
  @NonNull
  public final VerifiedView verifiedView;

  /**
   * Parameter order must match the argument order in bind's return exactly. Many parameters share
   * types such as ConstraintLayout, FrameLayout and SVGAImageView, so a swap would still compile
   * and bind the wrong views.
   */
  public RoomMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull SVGAImageView avatarFrame,
      @NonNull NetworkImageView avatarIv, @NonNull ConstraintLayout badgeContainer,
      @NonNull TextView badgeEmptyView, @NonNull ConstraintLayout bottomContainer,
      @NonNull FrameLayout chatFl, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RoomCoupleRankBinding coupleLayout,
      @NonNull LinearLayoutCompat dayLayout, @NonNull TextView dayText,
      @NonNull FrameLayout divider, @NonNull LinearLayoutCompat expLayout,
      @NonNull ConstraintLayout followLayout, @NonNull AppCompatImageView followIcon,
      @NonNull TextView followText, @NonNull ImageView genderIcon,
      @NonNull AppCompatImageView giftIcon, @NonNull LinearLayoutCompat familyLayout,
      @NonNull ConstraintLayout loveLayout, @NonNull TextView loveExpText,
      @NonNull SVGAImageView loveFrame, @NonNull ImageView loveIcon,
      @NonNull NetworkImageView loveIv, @NonNull SVGAImageView loveMyBorder,
      @NonNull SVGAImageView loveMyFrame, @NonNull NetworkImageView loveMyIv,
      @NonNull MedalListView medalListView, @NonNull FrameLayout mentionFl,
      @NonNull AppCompatImageView moreIcon, @NonNull FrameLayout muteFl,
      @NonNull AppCompatImageView muteIcon, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatImageView offSeatIcon, @NonNull UserStatsBinding roomMemberData,
      @NonNull FrameLayout seatFl, @NonNull AppCompatImageView seatIcon,
      @NonNull ConstraintLayout selfLeaveLayout, @NonNull AppCompatTextView shortIdText,
      @NonNull TailLightView tailLightView, @NonNull TextView familyNameText,
      @NonNull VerifiedView verifiedView) {
    // rootView is the same object bind received, so getRoot hands back the caller's view.
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarFrame = avatarFrame;
    this.avatarIv = avatarIv;
    this.badgeContainer = badgeContainer;
    this.badgeEmptyView = badgeEmptyView;
    this.bottomContainer = bottomContainer;
    this.chatFl = chatFl;
    this.constraintLayout = constraintLayout;
    this.contentLayout = contentLayout;
    this.coupleLayout = coupleLayout;
    this.dayLayout = dayLayout;
    this.dayText = dayText;
    this.divider = divider;
    this.expLayout = expLayout;
    this.followLayout = followLayout;
    this.followIcon = followIcon;
    this.followText = followText;
    this.genderIcon = genderIcon;
    this.giftIcon = giftIcon;
    this.familyLayout = familyLayout;
    this.loveLayout = loveLayout;
    this.loveExpText = loveExpText;
    this.loveFrame = loveFrame;
    this.loveIcon = loveIcon;
    this.loveIv = loveIv;
    this.loveMyBorder = loveMyBorder;
    this.loveMyFrame = loveMyFrame;
    this.loveMyIv = loveMyIv;
    this.medalListView = medalListView;
    this.mentionFl = mentionFl;
    this.moreIcon = moreIcon;
    this.muteFl = muteFl;
    this.muteIcon = muteIcon;
    this.nameText = nameText;
    this.offSeatIcon = offSeatIcon;
    this.roomMemberData = roomMemberData;
    this.seatFl = seatFl;
    this.seatIcon = seatIcon;
    this.selfLeaveLayout = selfLeaveLayout;
    this.shortIdText = shortIdText;
    this.tailLightView = tailLightView;
    this.familyNameText = familyNameText;
    this.verifiedView = verifiedView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which bind's cast makes sound.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A view with a listed id but a different class makes the typed findViewById assignment throw
   * ClassCastException instead of reaching the missing-id message.
   */
  @NonNull
  public static RoomMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow the id names alphabetically: avatar_cl, avatar_frame, avatar_iv, badge_cl and
    // so on. For example, if avatar_frame and gift_iv are both absent, the break at avatar_frame
    // fires first, id still equals R.id.avatar_frame, and gift_iv is never checked.
    missingId: {
      id = R.id.avatar_cl;
      ConstraintLayout avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      SVGAImageView avatarFrame = rootView.findViewById(id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      NetworkImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.badge_cl;
      ConstraintLayout badgeContainer = rootView.findViewById(id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badge_empty_view;
      TextView badgeEmptyView = rootView.findViewById(id);
      if (badgeEmptyView == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.chat_fl;
      FrameLayout chatFl = rootView.findViewById(id);
      if (chatFl == null) {
        break missingId;
      }

      // If the root itself carried this id, findViewById would return the root, and this field
      // would alias rootView.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Looked up as a plain View because only the child's root is needed; the next step hands it
      // to RoomCoupleRankBinding.bind.
      id = R.id.couple_layout;
      View coupleLayout = rootView.findViewById(id);
      if (coupleLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a later missing view discards this nested binding
      // along with the other locals.
      RoomCoupleRankBinding binding_coupleLayout = RoomCoupleRankBinding.bind(coupleLayout);

      id = R.id.day_ll;
      LinearLayoutCompat dayLayout = rootView.findViewById(id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.div;
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exp_ll;
      LinearLayoutCompat expLayout = rootView.findViewById(id);
      if (expLayout == null) {
        break missingId;
      }

      id = R.id.follow_cl;
      ConstraintLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.follow_iv;
      AppCompatImageView followIcon = rootView.findViewById(id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followText = rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView genderIcon = rootView.findViewById(id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      AppCompatImageView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.ll_family;
      LinearLayoutCompat familyLayout = rootView.findViewById(id);
      if (familyLayout == null) {
        break missingId;
      }

      id = R.id.love_cl;
      ConstraintLayout loveLayout = rootView.findViewById(id);
      if (loveLayout == null) {
        break missingId;
      }

      id = R.id.love_exp_tv;
      TextView loveExpText = rootView.findViewById(id);
      if (loveExpText == null) {
        break missingId;
      }

      id = R.id.love_frame;
      SVGAImageView loveFrame = rootView.findViewById(id);
      if (loveFrame == null) {
        break missingId;
      }

      id = R.id.love_icon;
      ImageView loveIcon = rootView.findViewById(id);
      if (loveIcon == null) {
        break missingId;
      }

      id = R.id.love_iv;
      NetworkImageView loveIv = rootView.findViewById(id);
      if (loveIv == null) {
        break missingId;
      }

      id = R.id.love_my_border;
      SVGAImageView loveMyBorder = rootView.findViewById(id);
      if (loveMyBorder == null) {
        break missingId;
      }

      id = R.id.love_my_frame;
      SVGAImageView loveMyFrame = rootView.findViewById(id);
      if (loveMyFrame == null) {
        break missingId;
      }

      id = R.id.love_my_iv;
      NetworkImageView loveMyIv = rootView.findViewById(id);
      if (loveMyIv == null) {
        break missingId;
      }

      id = R.id.medal_list_view;
      MedalListView medalListView = rootView.findViewById(id);
      if (medalListView == null) {
        break missingId;
      }

      id = R.id.mention_fl;
      FrameLayout mentionFl = rootView.findViewById(id);
      if (mentionFl == null) {
        break missingId;
      }

      id = R.id.more_iv;
      AppCompatImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.mute_fl;
      FrameLayout muteFl = rootView.findViewById(id);
      if (muteFl == null) {
        break missingId;
      }

      id = R.id.mute_iv;
      AppCompatImageView muteIcon = rootView.findViewById(id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.off_seat_iv;
      AppCompatImageView offSeatIcon = rootView.findViewById(id);
      if (offSeatIcon == null) {
        break missingId;
      }

      // Same pattern as couple_layout: found as a View, then wrapped in UserStatsBinding before
      // the constructor call.
      id = R.id.room_member_data;
      View roomMemberData = rootView.findViewById(id);
      if (roomMemberData == null) {
        break missingId;
      }
      UserStatsBinding binding_roomMemberData = UserStatsBinding.bind(roomMemberData);

      id = R.id.seat_fl;
      FrameLayout seatFl = rootView.findViewById(id);
      if (seatFl == null) {
        break missingId;
      }

      id = R.id.seat_iv;
      AppCompatImageView seatIcon = rootView.findViewById(id);
      if (seatIcon == null) {
        break missingId;
      }

      id = R.id.self_leave_cl;
      ConstraintLayout selfLeaveLayout = rootView.findViewById(id);
      if (selfLeaveLayout == null) {
        break missingId;
      }

      id = R.id.short_id;
      AppCompatTextView shortIdText = rootView.findViewById(id);
      if (shortIdText == null) {
        break missingId;
      }

      id = R.id.tail_light_view;
      TailLightView tailLightView = rootView.findViewById(id);
      if (tailLightView == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView familyNameText = rootView.findViewById(id);
      if (familyNameText == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      VerifiedView verifiedView = rootView.findViewById(id);
      if (verifiedView == null) {
        break missingId;
      }

      // The binding locals for the two wrapped children go in place of raw views, matching the
      // constructor's RoomCoupleRankBinding and UserStatsBinding parameters.
      return new RoomMemberBinding((ConstraintLayout) rootView, avatarContainer, avatarFrame,
          avatarIv, badgeContainer, badgeEmptyView, bottomContainer, chatFl, constraintLayout,
          contentLayout, binding_coupleLayout, dayLayout, dayText, divider, expLayout, followLayout,
          followIcon, followText, genderIcon, giftIcon, familyLayout, loveLayout, loveExpText,
          loveFrame, loveIcon, loveIv, loveMyBorder, loveMyFrame, loveMyIv, medalListView,
          mentionFl, moreIcon, muteFl, muteIcon, nameText, offSeatIcon, binding_roomMemberData,
          seatFl, seatIcon, selfLeaveLayout, shortIdText, tailLightView, familyNameText,
          verifiedView);
    }
    // Only one missing id is ever reported, the first in lookup order; ids after it stay unchecked
    // until that view is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

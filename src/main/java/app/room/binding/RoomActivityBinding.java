/*
 * Gives the room screen typed access to every view in room_activity_room, including effect layers,
 * blur strips, fragment containers, buttons, background views and bindings for its included
 * sub-layouts. inflate builds the tree without attaching it and passes the root to bind. bind
 * looks up each view in field order, wraps each included layout in its own binding class, and
 * builds the result through the constructor. A missing required id stops bind with a
 * NullPointerException that names it, and an error thrown by an included layout's own bind passes
 * through unchanged. roomNoLayout is the one field set after construction and the one field that
 * is not final.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.recycleview.AutoRollRecycleView;
import com.calviren.frame.commonui.widget.StrokeTextView;
import com.calviren.frame.effect.video.WPVideoView;
import com.calviren.frame.effect.view.EffectView;
import com.calviren.misu.room.R;
import com.calviren.misu.room.share.RoomShareImageView;

import eightbitlab.com.blurview.BlurView;

public final class RoomActivityBinding implements ViewBinding {

    /**
     * Same object as the view passed to bind and the value getRoot returns; bind casts it, so the
     * layout root must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EffectView bannerEffectView;

    @NonNull
    public final BlurView bottomBlur;

    @NonNull
    public final FragmentContainerView bottomOperateFragment;

    @NonNull
    public final FragmentContainerView calculatorFragment;

    @NonNull
    public final EffectView carEffectView;

    @NonNull
    public final FragmentContainerView chatMessageFragment;

    @NonNull
    public final FragmentContainerView combatFragment;

    @NonNull
    public final View combatMarginHelper;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final StrokeTextView countDownTv;

    @NonNull
    public final AppCompatImageView exitBtn;

    @NonNull
    public final AppCompatImageView followBtn;

    @NonNull
    public final FrameLayout gameContainer;

    @NonNull
    public final EffectView giftEffectView;

    @NonNull
    public final View giftNoSeatEndView;

    @NonNull
    public final View giftNoSeatStartView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final FragmentContainerView micSeatFragment;

    @NonNull
    public final EffectView rewardEffectView;

    /**
     * Binding for the included view with id room_activity, made by RoomBannerBinding.bind; its
     * root is that included view, not a second lookup inside it.
     */
    @NonNull
    public final RoomBannerBinding roomActivity;

    @NonNull
    public final NetworkImageView roomBg;

    /**
     * Wraps the view with id room_enter_fee through CardGameBinding, while the separate
     * roomEnterFeeView field holds the plain view found under room_enter_fee_view.
     */
    @NonNull
    public final CardGameBinding roomEnterFee;

    @NonNull
    public final View roomEnterFeeView;

    /**
     * Like every other field of a binding type here, this one comes from calling that class's bind
     * on the view found under the matching id, in this case room_family.
     */
    @NonNull
    public final RoomFamilyItemBinding roomFamily;

    /**
     * Left out of the constructor and assigned by bind only after the binding object exists, which
     * is why it cannot be final; a binding built through the constructor alone leaves it at Java's
     * default of null.
     */
    @NonNull
    public RoomNoLayoutBinding roomNoLayout;

    @NonNull
    public final BannerGameBinding roomGame;

    @NonNull
    public final RuleBarBinding roomGameToolBar;

    @NonNull
    public final FragmentContainerView roomInfoFragment;

    @NonNull
    public final ConstraintLayout roomLevelCl;

    @NonNull
    public final TextView roomLevelTv;

    @NonNull
    public final MusicIconBinding roomMusic;

    @NonNull
    public final PkDragBinding roomPk;

    @NonNull
    public final RankItemBinding2 roomRank;

    @NonNull
    public final RedPacketBinding roomRedPacketEntry;

    @NonNull
    public final SVGAImageView roomSvgaBg;

    @NonNull
    public final TreasureBinding roomTreasure;

    @NonNull
    public final WPVideoView roomVideoBg;

    @NonNull
    public final AutoRollRecycleView sendGiftsRollRv;

    @NonNull
    public final RoomShareImageView shareBtn;

    @NonNull
    public final FrameLayout sudGameContainer;

    @NonNull
    public final ConstraintLayout topBarLayout;

    @NonNull
    public final BlurView topBlur;

    /**
     * Receives every view already resolved, in field order, and only stores them; it does no
     * lookups or null checks of its own, so the non-null guarantees come from bind.
     */
    public RoomActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull EffectView bannerEffectView, @NonNull BlurView bottomBlur,
            @NonNull FragmentContainerView bottomOperateFragment,
            @NonNull FragmentContainerView calculatorFragment, @NonNull EffectView carEffectView,
            @NonNull FragmentContainerView chatMessageFragment,
            @NonNull FragmentContainerView combatFragment, @NonNull View combatMarginHelper,
            @NonNull ConstraintLayout contentLayout, @NonNull StrokeTextView countDownTv,
            @NonNull AppCompatImageView exitBtn, @NonNull AppCompatImageView followBtn,
            @NonNull FrameLayout gameContainer, @NonNull EffectView giftEffectView,
            @NonNull View giftNoSeatEndView, @NonNull View giftNoSeatStartView,
            @NonNull LottieAnimationView lottieView,
            @NonNull FragmentContainerView micSeatFragment, @NonNull EffectView rewardEffectView,
            @NonNull RoomBannerBinding roomActivity, @NonNull NetworkImageView roomBg,
            @NonNull CardGameBinding roomEnterFee, @NonNull View roomEnterFeeView,
            @NonNull RoomFamilyItemBinding roomFamily, @NonNull BannerGameBinding roomGame,
            @NonNull RuleBarBinding roomGameToolBar,
            @NonNull FragmentContainerView roomInfoFragment,
            @NonNull ConstraintLayout roomLevelCl, @NonNull TextView roomLevelTv,
            @NonNull MusicIconBinding roomMusic, @NonNull PkDragBinding roomPk,
            @NonNull RankItemBinding2 roomRank, @NonNull RedPacketBinding roomRedPacketEntry,
            @NonNull SVGAImageView roomSvgaBg, @NonNull TreasureBinding roomTreasure,
            @NonNull WPVideoView roomVideoBg, @NonNull AutoRollRecycleView sendGiftsRollRv,
            @NonNull RoomShareImageView shareBtn, @NonNull FrameLayout sudGameContainer,
            @NonNull ConstraintLayout topBarLayout, @NonNull BlurView topBlur) {
        this.rootView = rootView;
        this.bannerEffectView = bannerEffectView;
        this.bottomBlur = bottomBlur;
        this.bottomOperateFragment = bottomOperateFragment;
        this.calculatorFragment = calculatorFragment;
        this.carEffectView = carEffectView;
        this.chatMessageFragment = chatMessageFragment;
        this.combatFragment = combatFragment;
        this.combatMarginHelper = combatMarginHelper;
        this.contentLayout = contentLayout;
        this.countDownTv = countDownTv;
        this.exitBtn = exitBtn;
        this.followBtn = followBtn;
        this.gameContainer = gameContainer;
        this.giftEffectView = giftEffectView;
        this.giftNoSeatEndView = giftNoSeatEndView;
        this.giftNoSeatStartView = giftNoSeatStartView;
        this.lottieView = lottieView;
        this.micSeatFragment = micSeatFragment;
        this.rewardEffectView = rewardEffectView;
        this.roomActivity = roomActivity;
        this.roomBg = roomBg;
        this.roomEnterFee = roomEnterFee;
        this.roomEnterFeeView = roomEnterFeeView;
        this.roomFamily = roomFamily;
        this.roomGame = roomGame;
        this.roomGameToolBar = roomGameToolBar;
        this.roomInfoFragment = roomInfoFragment;
        this.roomLevelCl = roomLevelCl;
        this.roomLevelTv = roomLevelTv;
        this.roomMusic = roomMusic;
        this.roomPk = roomPk;
        this.roomRank = roomRank;
        this.roomRedPacketEntry = roomRedPacketEntry;
        this.roomSvgaBg = roomSvgaBg;
        this.roomTreasure = roomTreasure;
        this.roomVideoBg = roomVideoBg;
        this.sendGiftsRollRv = sendGiftsRollRv;
        this.shareBtn = shareBtn;
        this.sudGameContainer = sudGameContainer;
        this.topBarLayout = topBarLayout;
        this.topBlur = topBlur;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent; without a parent, the root's layout_ attributes are
     * not turned into layout params, so the root has none until it is added to some parent.
     */
    @NonNull
    public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself rather than the
        // parent; the manual addView then attaches it, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.room_activity_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RoomActivityBinding.bind(root);
    }

    @NonNull
    public static RoomActivityBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below that finds nothing stores its id and breaks out of this block to the
        // shared throw. Checks therefore run in field order from banner_effect_view to top_blur,
        // and only the first missing id is reported.
        missingId:
        {
            EffectView bannerEffectView = rootView.findViewById(R.id.banner_effect_view);
            if (bannerEffectView == null) {
                id = R.id.banner_effect_view;
                break missingId;
            }
            BlurView bottomBlur = rootView.findViewById(R.id.bottom_blur);
            if (bottomBlur == null) {
                id = R.id.bottom_blur;
                break missingId;
            }
            FragmentContainerView bottomOperateFragment = rootView.findViewById(R.id.bottom_operate_fragment);
            if (bottomOperateFragment == null) {
                id = R.id.bottom_operate_fragment;
                break missingId;
            }
            FragmentContainerView calculatorFragment = rootView.findViewById(R.id.calculator_fragment);
            if (calculatorFragment == null) {
                id = R.id.calculator_fragment;
                break missingId;
            }
            EffectView carEffectView = rootView.findViewById(R.id.car_effect_view);
            if (carEffectView == null) {
                id = R.id.car_effect_view;
                break missingId;
            }
            FragmentContainerView chatMessageFragment = rootView.findViewById(R.id.chat_message_fragment);
            if (chatMessageFragment == null) {
                id = R.id.chat_message_fragment;
                break missingId;
            }
            FragmentContainerView combatFragment = rootView.findViewById(R.id.combat_fragment);
            if (combatFragment == null) {
                id = R.id.combat_fragment;
                break missingId;
            }
            View combatMarginHelper = rootView.findViewById(R.id.combat_margin_helper);
            if (combatMarginHelper == null) {
                id = R.id.combat_margin_helper;
                break missingId;
            }
            ConstraintLayout contentLayout = rootView.findViewById(R.id.content_layout);
            if (contentLayout == null) {
                id = R.id.content_layout;
                break missingId;
            }
            StrokeTextView countDownTv = rootView.findViewById(R.id.count_down_tv);
            if (countDownTv == null) {
                id = R.id.count_down_tv;
                break missingId;
            }
            AppCompatImageView exitBtn = rootView.findViewById(R.id.exit_btn);
            if (exitBtn == null) {
                id = R.id.exit_btn;
                break missingId;
            }
            AppCompatImageView followBtn = rootView.findViewById(R.id.follow_btn);
            if (followBtn == null) {
                id = R.id.follow_btn;
                break missingId;
            }
            FrameLayout gameContainer = rootView.findViewById(R.id.game_container);
            if (gameContainer == null) {
                id = R.id.game_container;
                break missingId;
            }
            EffectView giftEffectView = rootView.findViewById(R.id.gift_effect_view);
            if (giftEffectView == null) {
                id = R.id.gift_effect_view;
                break missingId;
            }
            View giftNoSeatEndView = rootView.findViewById(R.id.gift_no_seat_end_view);
            if (giftNoSeatEndView == null) {
                id = R.id.gift_no_seat_end_view;
                break missingId;
            }
            View giftNoSeatStartView = rootView.findViewById(R.id.gift_no_seat_start_view);
            if (giftNoSeatStartView == null) {
                id = R.id.gift_no_seat_start_view;
                break missingId;
            }
            LottieAnimationView lottieView = rootView.findViewById(R.id.lottie_view);
            if (lottieView == null) {
                id = R.id.lottie_view;
                break missingId;
            }
            FragmentContainerView micSeatFragment = rootView.findViewById(R.id.mic_seat_fragment);
            if (micSeatFragment == null) {
                id = R.id.mic_seat_fragment;
                break missingId;
            }
            EffectView rewardEffectView = rootView.findViewById(R.id.reward_effect_view);
            if (rewardEffectView == null) {
                id = R.id.reward_effect_view;
                break missingId;
            }
            // Each included layout is first looked up as a plain View, so a missing include is
            // reported under its own id here before any nested binding is asked to bind it.
            View roomActivityBottomSheet = rootView.findViewById(R.id.room_activity);
            if (roomActivityBottomSheet == null) {
                id = R.id.room_activity;
                break missingId;
            }
            // RoomBannerBinding.bind checks banner and indicator inside the include and throws its
            // own NullPointerException if one is absent; that exception leaves this method
            // directly rather than through the shared throw below.
            RoomBannerBinding roomActivity = RoomBannerBinding.bind(roomActivityBottomSheet);
            // Because nested binds run inline, order decides which error is seen: with both the
            // banner inside room_activity and room_bg missing, RoomBannerBinding reports banner
            // and room_bg is never checked.
            NetworkImageView roomBg = rootView.findViewById(R.id.room_bg);
            if (roomBg == null) {
                id = R.id.room_bg;
                break missingId;
            }
            View roomEnterFeeBottomSheet = rootView.findViewById(R.id.room_enter_fee);
            if (roomEnterFeeBottomSheet == null) {
                id = R.id.room_enter_fee;
                break missingId;
            }
            // CardGameBinding.bind runs its own checks on the include's children, so a failure
            // there names an inner id rather than room_enter_fee.
            CardGameBinding roomEnterFee = CardGameBinding.bind(roomEnterFeeBottomSheet);
            View roomEnterFeeView = rootView.findViewById(R.id.room_enter_fee_view);
            if (roomEnterFeeView == null) {
                id = R.id.room_enter_fee_view;
                break missingId;
            }
            View roomFamilyBottomSheet = rootView.findViewById(R.id.room_family);
            if (roomFamilyBottomSheet == null) {
                id = R.id.room_family;
                break missingId;
            }
            RoomFamilyItemBinding roomFamily = RoomFamilyItemBinding.bind(roomFamilyBottomSheet);
            View roomGameBottomSheet = rootView.findViewById(R.id.room_game);
            if (roomGameBottomSheet == null) {
                id = R.id.room_game;
                break missingId;
            }
            // The same lookup-then-bind pair repeats for room_game, room_game_tool_bar,
            // room_music, room_pk, room_rank, room_red_packet_entry and room_treasure; adding an
            // include to the layout means adding both steps, the field and the constructor
            // argument.
            BannerGameBinding roomGame = BannerGameBinding.bind(roomGameBottomSheet);
            View roomGameToolBarBottomSheet = rootView.findViewById(R.id.room_game_tool_bar);
            if (roomGameToolBarBottomSheet == null) {
                id = R.id.room_game_tool_bar;
                break missingId;
            }
            RuleBarBinding roomGameToolBar = RuleBarBinding.bind(roomGameToolBarBottomSheet);
            FragmentContainerView roomInfoFragment = rootView.findViewById(R.id.room_info_fragment);
            if (roomInfoFragment == null) {
                id = R.id.room_info_fragment;
                break missingId;
            }
            ConstraintLayout roomLevelCl = rootView.findViewById(R.id.room_level_cl);
            if (roomLevelCl == null) {
                id = R.id.room_level_cl;
                break missingId;
            }
            TextView roomLevelTv = rootView.findViewById(R.id.room_level_tv);
            if (roomLevelTv == null) {
                id = R.id.room_level_tv;
                break missingId;
            }
            View roomMusicBottomSheet = rootView.findViewById(R.id.room_music);
            if (roomMusicBottomSheet == null) {
                id = R.id.room_music;
                break missingId;
            }
            // Lookups of plain views and includes are interleaved in field order, so a maintainer
            // who reorders them also changes which missing id gets reported first.
            MusicIconBinding roomMusic = MusicIconBinding.bind(roomMusicBottomSheet);
            View roomPkBottomSheet = rootView.findViewById(R.id.room_pk);
            if (roomPkBottomSheet == null) {
                id = R.id.room_pk;
                break missingId;
            }
            PkDragBinding roomPk = PkDragBinding.bind(roomPkBottomSheet);
            View roomRankBottomSheet = rootView.findViewById(R.id.room_rank);
            if (roomRankBottomSheet == null) {
                id = R.id.room_rank;
                break missingId;
            }
            RankItemBinding2 roomRank = RankItemBinding2.bind(roomRankBottomSheet);
            View roomRedPacketEntryBottomSheet = rootView.findViewById(R.id.room_red_packet_entry);
            if (roomRedPacketEntryBottomSheet == null) {
                id = R.id.room_red_packet_entry;
                break missingId;
            }
            RedPacketBinding roomRedPacketEntry = RedPacketBinding.bind(roomRedPacketEntryBottomSheet);
            SVGAImageView roomSvgaBg = rootView.findViewById(R.id.room_svga_bg);
            if (roomSvgaBg == null) {
                id = R.id.room_svga_bg;
                break missingId;
            }
            View roomTreasureBottomSheet = rootView.findViewById(R.id.room_treasure);
            if (roomTreasureBottomSheet == null) {
                id = R.id.room_treasure;
                break missingId;
            }
            TreasureBinding roomTreasure = TreasureBinding.bind(roomTreasureBottomSheet);
            WPVideoView roomVideoBg = rootView.findViewById(R.id.room_video_bg);
            if (roomVideoBg == null) {
                id = R.id.room_video_bg;
                break missingId;
            }
            AutoRollRecycleView sendGiftsRollRv = rootView.findViewById(R.id.send_gifts_roll_rv);
            if (sendGiftsRollRv == null) {
                id = R.id.send_gifts_roll_rv;
                break missingId;
            }
            RoomShareImageView shareBtn = rootView.findViewById(tech.sud.mgp.R.id.share_btn);
            if (shareBtn == null) {
                id = tech.sud.mgp.R.id.share_btn;
                break missingId;
            }
            FrameLayout sudGameContainer = rootView.findViewById(R.id.sud_game_container);
            if (sudGameContainer == null) {
                id = R.id.sud_game_container;
                break missingId;
            }
            ConstraintLayout topBarLayout = rootView.findViewById(R.id.top_bar_layout);
            if (topBarLayout == null) {
                id = R.id.top_bar_layout;
                break missingId;
            }
            BlurView topBlur = rootView.findViewById(R.id.top_blur);
            if (topBlur == null) {
                id = R.id.top_blur;
                break missingId;
            }
            // Reached only when every checked lookup above found a view and every nested bind
            // returned, so each argument is non-null; the argument order must match the
            // constructor's parameter order exactly.
            RoomActivityBinding binding = new RoomActivityBinding((ConstraintLayout) rootView, bannerEffectView, bottomBlur,
                    bottomOperateFragment, calculatorFragment, carEffectView, chatMessageFragment,
                    combatFragment, combatMarginHelper, contentLayout, countDownTv, exitBtn, followBtn,
                    gameContainer, giftEffectView, giftNoSeatEndView, giftNoSeatStartView, lottieView,
                    micSeatFragment, rewardEffectView, roomActivity, roomBg, roomEnterFee, roomEnterFeeView,
                    roomFamily, roomGame, roomGameToolBar, roomInfoFragment, roomLevelCl, roomLevelTv,
                    roomMusic, roomPk, roomRank, roomRedPacketEntry, roomSvgaBg, roomTreasure, roomVideoBg,
                    sendGiftsRollRv, shareBtn, sudGameContainer, topBarLayout, topBlur);
            // Bound last, after the constructor, and its lookup result goes to
            // RoomNoLayoutBinding.bind without the missing-id check the other views get.
            binding.roomNoLayout = RoomNoLayoutBinding.bind(rootView.findViewById(R.id.room_no_layout));
            return binding;
        }
        // Turns the stored id into its package:type/entry name, so a missing top_blur, for
        // example, gives a message ending in id/top_blur; callers get an exception, never a null
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

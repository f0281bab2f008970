/*
 * Shows a centered dialog card for one room member, chosen by uid, and lets the viewer act on that
 * member. initViews resolves the member's mic seat, hides controls that make no sense on the
 * viewer's own card, works out whether the viewer outranks the member, and attaches the seat
 * component. loadData requests member, decoration, follow, gift and profile data, and the results
 * come back through the observers set up there and in observeViewModel. Those observers write
 * shared fields such as opMicIndex, isSenior, isMute, followed and hasLover, which the update
 * helpers and click handlers read, so the role must be worked out before the mic and seat icons
 * are refreshed. Management actions (admin, host, kick, block, report) are offered from a popup
 * built from the current role state.
 */
package com.calviren.misu.room.member

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.dialogfragment.CommonDialog
import com.calviren.frame.room.data.MemberRoomRole
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.R as APP_R
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.profile.data.Gender
import com.calviren.misu.profile.data.LoverUserInfo
import com.calviren.misu.profile.data.ReportFrom
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.data.MicSeatStatus
import com.calviren.misu.room.data.RoomMember
import app.room.binding.RoomMemberBinding
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.member.component.MicSeatOperateComp
import com.calviren.misu.room.stat.RoomBaseStatEvent
import com.calviren.frame.mvvm.view.viewBinding
import com.opensource.svgaplayer.SVGADrawable
import app.navigation.Router as FamilyRouter
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import app.room.stat.UserFollowEvent
import app.util.DisplayUtils
import app.util.UiHelper
import app.level.view.SvipViewHelper
import profile.module.ProfileModule
import app.profile.dto.CoupleDataResult
import app.profile.viewmodel2.DecorRepository
import app.profile.viewmodel2.UserProfileRepository
import profile.decor.model.SVGAAvatarFrameDecor
import profile.decor.model.SVGAProfileFrameDecor
import app.follow.FollowModule
import app.follow.data.FollowCountInfo
import app.follow.factory.FollowDataSource
import gift.GiftModule
import app.gift.model.GiftCountResult
import gift.viewmodel.GiftViewModelContract
import app.ui.toast.showFailure
import app.ui.toast.showToast
import app.ui.toast.showToastRes
import app.ui.toast.showToastResWithDuration
import app.ui.view.ViewUtils
import room.member.view.RankItemViewHolder
import app.resource.ResourceUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

class RoomMemberInfoFragment : BaseDialogFragment(R.layout.room_fragment_room_member_info) {
    /**
     * Target user id, assigned by the caller before the card is shown; null or 0 makes initViews
     * dismiss the card at once.
     */
    var uid:Long? = 0
    private val binding by viewBinding(RoomMemberBinding::bind)
    /**
     * Non-null view of uid, with null mapped to 0. Every request and comparison on this card uses
     * it as the target.
     */
    private val opUid:Long
        get() {
            return uid ?:0L
        }
    /**
     * Looked up from the hosting activity on first use. It may be null, in which case every follow
     * call made through ?. is skipped without notice.
     */
    private val followViewModel:FollowDataSource? by lazyNone {
        FollowModule.getFollowViewModel(requireActivity())
    }

    /**
     * The three room view models are scoped to this dialog and built by RoomViewModelFactory.
     * chatMessageViewModel below is scoped to the activity instead, so the mention text reaches
     * the room chat outside this dialog.
     */
    private val memberViewModel:RoomMemberViewModel by viewModels(factoryProducer = { RoomViewModelFactory() })
    private val seatViewModel:SeatsViewModel by viewModels(factoryProducer = { RoomViewModelFactory() })

    private val userDecorViewModel:DecorRepository? by lazyNone {
        ProfileModule.getAlbumViewModel(requireActivity())
    }

    private val attrViewModel:RoomAttrViewModel by viewModels(factoryProducer = { RoomViewModelFactory() })
    private val giftViewModel:GiftViewModelContract? by  lazyNone {
        GiftModule.getGiftViewModel(requireActivity())
    }

    private val profileViewModel:UserProfileRepository? by  lazyNone {
        ProfileModule.getProfileViewModel(requireActivity())
    }

    private val chatMessageViewModel:ChatMessageViewModel by activityViewModels(factoryProducer = { RoomViewModelFactory() })

    /**
     * True when the viewer may manage the target, as decided by updateRole. It gates the mute and
     * seat buttons and the management entries of the more popup.
     */
    private var isSenior = false
    /**
     * Mirrors memberViewModel.blockedFlag; while true, the block entry is left out of the popup.
     */
    private var isBlock = false
    /**
     * Follow state shown on the button. Only updateFollowed writes it, and the follow click reads
     * it to choose between follow and unfollow.
     */
    private var followed = false
    /**
     * Set by bindLoverUI once a lover is found and never cleared afterwards. It decides whether
     * the target's avatar frame goes to loveMyFrame or to avatarFrame.
     */
    private var hasLover = false

    private var isMe = false
    /**
     * Seat index supplied by the caller; when it is null, initViews looks the seat up from seat
     * data.
     */
    var micIndex:MicIndex? = null
    /**
     * Resolved seat of the target: MIC_OFF means not on a seat and null means no seat was found.
     * The seat observer replaces it with a fresh lookup on every seat update.
     */
    private var opMicIndex : MicIndex? = null
    private var isMute = false
    /**
     * Last avatar frame animation of the target, kept so bindLoverUI can show it in the lover
     * layout if it arrived before the couple data.
     */
    private var svgaVideoEntity:SVGAVideoEntity? = null

    override val fgTag: String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Reapplies the window size and placement on every start; the room info returned by
     * getRoomInfo is not used here.
     */
    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
        attrViewModel.getRoomInfo()
    }

    /**
     * Checks the target, resolves its seat and mute state, shapes the card for self or for another
     * user, and works out the role before the icons that depend on it.
     */
    override fun initViews() {
        super.initViews()
        // This local uid is the viewer's cached id and shadows the uid field; opUid is still the
        // target.
        val uid = ProfileModule.getCachedUid()
        if (opUid == 0L) {
            dismiss()
            return
        }
        // An index supplied by the caller wins over the lookup.
        opMicIndex = (micIndex ?: seatViewModel.findMicIndex(opUid))
        isMe = uid == opUid

        val opMicInfo = opMicIndex
        if (opMicInfo != null) {
            // Mute state comes from the seat's status; with no seat index, isMute keeps its false
            // default.
            isMute = seatViewModel.getSeatInfo(opMicInfo).micStatus == MicSeatStatus.MUTE.status
        }
        // The viewer's own card drops the follow, chat, gift, mention and management controls.
        // Only the leave-seat action stays, and only while the viewer is seated.
        if (isMe) {
            binding.moreIcon.visibility = View.GONE
            binding.followLayout.visibility = View.GONE
            binding.seatFl.visibility = View.GONE
            binding.muteFl.visibility = View.GONE
            binding.chatFl.visibility = View.GONE
            binding.giftIcon.visibility = View.GONE
            // A null seat index also passes this check, so the leave button shows unless the seat
            // is known to be MIC_OFF.
            if (opMicIndex != MicIndex.MIC_OFF) {
                binding.bottomContainer.visibility = View.VISIBLE
                binding.selfLeaveLayout.visibility = View.VISIBLE
            } else {
                binding.bottomContainer.visibility = View.GONE
                binding.selfLeaveLayout.visibility = View.GONE
            }
            ViewUtils.hide(binding.mentionFl)
        }
        binding.medalListView.visibility = View.VISIBLE
        // updateRole must run first because updateMicIcon and updateSeatIcon read isSenior.
        updateRole()
        updateMicIcon()
        updateSeatIcon()
        // The component receives MIC_OFF when no seat was resolved.
        MicSeatOperateComp(this, binding).also { it.micIndex = opMicIndex ?: MicIndex.MIC_OFF; it.targetUid = opUid }.attach()
        initClickListener()
        profileViewModel?.loadCoupleData(opUid)
        if (opUid == 0L) {
            dismiss()
        }
    }
    /**
     * Each result below arrives later through LiveData tied to the view lifecycle; loading states
     * and failures are ignored.
     */
    override fun loadData() {
        super.loadData()
        memberViewModel.getRoomMemberInfo(opUid).observe(viewLifecycleOwner) {
            when(it) {
                is Result2.Success -> {
                    val member = it.data
                    // The VIP border is requested only for a positive level; a level of 0 leaves
                    // loveMyBorder as laid out.
                    if(member.vipLevel > 0){
                        setVipBoarder(member.vipLevel.toLong())
                    }
                    updateMemberInfo(member)
                }
                else -> {}
            }

        }
        // Which view gets the frame depends on hasLover at the moment this result arrives. If the
        // couple data arrives later, bindLoverUI copies the cached entity into loveMyFrame.
        userDecorViewModel?.getDecorations(opUid, DecorType.AVATAR_FRAME, false)?.observe(viewLifecycleOwner){
            when(it) {
                is Result2.Success -> {
                    val decor = it.data
                    if (decor is SVGAAvatarFrameDecor) {
                        val view: SVGAImageView = if (hasLover) {
                            binding.loveMyFrame
                        } else {
                            binding.avatarFrame
                        }
                        // A missing animation hides the view with INVISIBLE, which keeps its space
                        // in the layout.
                        if (decor.videoEntity == null) {
                            view.visibility = View.INVISIBLE
                        } else {
                            view.visibility = View.VISIBLE
                            view.setImageDrawable(SVGADrawable(decor.videoEntity!!))
                            view.startAnimation()
                        }
                        svgaVideoEntity = decor.videoEntity
                    }
                }
                else -> {}
            }
        }
        // Whenever the viewer's role changes, the target's owner, admin and member badges are
        // refreshed.
        attrViewModel.myRole.observe(viewLifecycleOwner) {
            binding.tailLightView.setNameVisible(memberViewModel.isOwner(opUid)).setRoomAdmin(memberViewModel.isAdmin(opUid))
                .setBadgeVisible(memberViewModel.isMember(opUid))
        }
        // These requests start loads whose results are handled by the observers in
        // observeViewModel.
        followViewModel?.loadUserState(opUid)
        giftViewModel?.selectGift(opUid)
        profileViewModel?.loadProfile(opUid)
        followViewModel?.loadRelationship(opUid)
    }
    /**
     * The follow and gift streams come from activity-level sources and carry a Pair of target uid
     * and payload. Each handler first compares that uid with opUid and ignores results for other
     * users.
     */
    override fun observeViewModel() {
        followViewModel?.unfollowChanges?.observe(viewLifecycleOwner) {
            when(it) {
                is Result2.Success -> {
                    // The payload of unfollowChanges is the new follow state, which updateFollowed
                    // pushes into the button.
                    val (targetUid, followed) = it.data as Pair<*, *>
                    if ((targetUid as Number).toLong() == opUid) {
                        updateFollowed(followed as Boolean)
                    }
                }
                else -> {}
            }
        }
        followViewModel?.followCountState?.observe(viewLifecycleOwner) {
            when(it) {
                is Result2.Success -> {
                    val (targetUid, payload) = it.data as Pair<*, *>
                    if ((targetUid as Number).toLong() == opUid) {
                        val countInfo = payload as FollowCountInfo
                        // Counts go through formatNumber, so 1500 followers display as 1.5K.
                        binding.roomMemberData.followerTv.text = formatNumber(countInfo.followerNum)
                        binding.roomMemberData.followingTv.text = formatNumber(countInfo.followedNum)
                    }
                }
                else -> {}
            }
        }

        // On each seat update the target's seat is looked up again, replacing any index the caller
        // supplied. The mute state is refreshed only when a seat index is found.
        seatViewModel.micSeatsInfoData.observe(viewLifecycleOwner) {
            opMicIndex = (seatViewModel.findMicIndex(opUid))
            updateSeatIcon()
            opMicIndex?.let {
                isMute = seatViewModel.getSeatInfo(it).micStatus == MicSeatStatus.MUTE.status
                updateMicIcon()
            }

        }

        // A change to the role list can alter isSenior, so the role is worked out again before
        // both icons are redrawn.
        attrViewModel.listChanged.observe(viewLifecycleOwner) {
            updateRole()
            updateSeatIcon()
            updateMicIcon()
        }

        memberViewModel.blockedFlag.observe(viewLifecycleOwner) {
            isBlock = it
        }
        giftViewModel?.getGiftWall()?.observe(viewLifecycleOwner) {
            when(it) {
                is Result2.Success -> {
                    val (targetUid, payload) = it.data as Pair<*, *>
                    if ((targetUid as Number).toLong() == opUid) {
                        val countResult = payload as GiftCountResult
                        binding.roomMemberData.receivedTv.text = formatNumber(countResult.receiveValue)
                        binding.roomMemberData.contributedTv.text = formatNumber(countResult.sendValue)
                    }
                }
                else -> {}
            }
        }
        // These two observers use the fragment itself as lifecycle owner, not viewLifecycleOwner
        // like the rest.
        profileViewModel?.tagList?.observe(this) {
            // A null or empty medal list hides the view, but the list is still set, as an empty
            // copy.
            binding.medalListView.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.medalListView.setMedalList(ArrayList(it.orEmpty()))
        }
        profileViewModel?.profileState?.observe(this){
            // Each profile state refreshes both the lover block and the couple ranking.
            bindLoverUI(it)
            bindCoupleUI(it)
        }
    }


    /**
     * Installs all click handlers. Most of them navigate by route with the target uid, while seat
     * and management actions go through the view models.
     */
    private fun initClickListener() {
        binding.avatarContainer.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            // The viewer's own avatar does not open a profile page.
            if (opUid == ProfileModule.getCachedUid()) {
                return@setOnClickListener;
            }
            Router.buildRequest(activity, "/userProfile")
                .withLong("extra_uid", opUid)
                .navigate()
        }
        binding.followLayout.setOnClickListener {
            // The choice comes from the followed flag. The button's look changes only when
            // unfollowChanges later emits for this uid; nothing here sets followed directly.
            if (followed) {
                unfollowUser()
                UserFollowEvent.create(CommonEventValue.RoomFollow.UNFOLLOW).report()
            } else {
                followUser()
                UserFollowEvent.create(CommonEventValue.RoomFollow.FOLLOW).report()
            }
        }
        binding.giftIcon.setOnClickListener {
            val manager: FragmentManager = requireActivity().supportFragmentManager
            val bundle = Bundle()
            bundle.putLong("extra_uid", opUid)
            // The gift panel is created by reflection, given the target uid and shown on the
            // activity's fragment manager, so it stays up after this card is dismissed.
            val fragment = RoomGiftPanelFragment::class.java.newInstance() as BaseDialogFragment?
            fragment!!.arguments = bundle
            fragment.show(manager)
            dismiss()
        }
        binding.chatFl.setOnClickListener {
            Router.buildRequest(requireActivity(), "/session_list")
                .withLong("extra_to_uid", opUid)
                .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                .navigate()
        }
        binding.muteFl.setOnClickListener {
            // The operation is chosen from the local flag, and the flag takes the operation's state
            // only on success, so a failed request leaves the icon unchanged.
            val opt = if (isMute) MicOperate.MIC_UN_MUTE else MicOperate.MIC_MUTE
            // Without a resolved seat there is nothing to mute, so the click does nothing.
            val opMicInfo = opMicIndex ?: return@setOnClickListener
            seatViewModel.seatOperate(opt, opMicInfo, opUid).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    isMute = opt == MicOperate.MIC_MUTE
                    updateMicIcon()
                }
            }
        }
        binding.seatFl.setOnClickListener {
            val opMicInfo = opMicIndex?:return@setOnClickListener
            // An index of -1 takes the invite path: the target is invited to the first unlocked
            // empty seat, or a seats-full toast is shown if there is none. Any other index sends
            // MIC_LISTEN for the target's current seat. Neither result is observed here; the icon
            // follows the next seat update.
            if (opMicInfo.index == -1) {
                val emptySlot: MicIndex? = seatViewModel.getFirstUnlockEmptyMicSeatIndex()
                if (emptySlot == null) {
                    showToastRes(R.string.room_mic_seat_is_full)
                    return@setOnClickListener
                }
                seatViewModel.seatOperate(MicOperate.MIC_INVITE, emptySlot, opUid)

            } else {
                seatViewModel.seatOperate(MicOperate.MIC_LISTEN, opMicInfo, opUid)
            }
        }
        binding.moreIcon.setOnClickListener {
            showMorePopupWindow()
        }
        binding.shortIdText.setOnClickListener {
            val shortId = binding.shortIdText.text
            // Copies the shown text, including the prefix from the string resource, and shows a
            // toast only when the copy reports success.
            if (UiHelper.copyToClipboard(shortId, shortId)) showToastResWithDuration(R.string.room_id_copied, Toast.LENGTH_SHORT)
        }
        // Tab index 1 opens the followers list and index 0 opens the following list, both for the
        // target.
        binding.roomMemberData.followerLayout.setOnClickListener {
            Router.buildRequest(requireActivity(), "/relationship")
                .withInt("key_index", 1)
                .withLong("uid", opUid)
                .navigate()
        }
        binding.roomMemberData.followingLayout.setOnClickListener {
            Router.buildRequest(requireActivity(), "/relationship")
                .withInt("key_index", 0)
                .withLong("uid", opUid)
                .navigate()
        }
        // The gift wall uses the same tab scheme: 1 for contributed and 0 for received.
        binding.roomMemberData.contributedLayout.setOnClickListener {
            Router.buildRequest(requireActivity(), "gift/wall")
                .withInt("key_index", 1)
                .withLong("uid", opUid)
                .navigate()
        }
        binding.roomMemberData.receivedLayout.setOnClickListener {
            Router.buildRequest(requireActivity(), "gift/wall")
                .withInt("key_index", 0)
                .withLong("uid", opUid)
                .navigate()
        }
        binding.selfLeaveLayout.setOnClickListener {

            // The card closes only after the leave request succeeds; on failure it stays open.
            val opMicInfo = opMicIndex ?: return@setOnClickListener
            seatViewModel.seatOperate(MicOperate.MIC_OFF, opMicInfo, opUid).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    dismiss()
                }
            }
        }
        binding.mentionFl.setOnClickListener {
            // The name is read from the shown text, so clicking before the member info has loaded
            // does nothing.
            val userName = binding.nameText.text.toString()
            if (userName.isEmpty()) {
                return@setOnClickListener
            }
            // The dialog is dismissed before the mention text, with a trailing space, is handed to
            // the activity-scoped chat model.
            dismiss()
            chatMessageViewModel.updateUserName(opUid,"@$userName ")
        }
    }

    /**
     * Sets the window width to the screen width minus 40dp, with the height wrapping its content,
     * centered on a transparent background. For example, a 1080px screen at density 3 gives 1080 -
     * 120 = 960px. If the dialog or its window does not exist yet, nothing changes.
     */
    private fun resetDialogAttributes() {
        val dialog = getDialog() ?: return
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        window.setLayout(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
    }

    /**
     * Requests the profile-frame decoration for the VIP level. A frame with no animation hides
     * loveMyBorder, and results of other types are ignored.
     */
    private fun setVipBoarder(level: Long) {
        userDecorViewModel?.getDecorDetail(level)?.observe(viewLifecycleOwner){
            when(it){
                is Result2.Success->{
                    val decor = it.data
                    if(decor is SVGAProfileFrameDecor) {
                        if(decor.videoEntity == null) {
                            binding.loveMyBorder.visibility = View.GONE
                        } else {
                            binding.loveMyBorder.visibility = View.VISIBLE
                            binding.loveMyBorder.setImageDrawable(SVGADrawable(decor.videoEntity!!))
                            binding.loveMyBorder.startAnimation()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Errors are shown through showFailure. On success, following a target who sits on the HOST
     * seat also adds a mic message to the chat.
     */
    private fun followUser() {
        followViewModel?.followFrom(opUid,FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner) {
            it.showFailure()
            if(it is Result2.Success){
                if(seatViewModel.findMicIndex(opUid) == MicIndex.HOST){
                    chatMessageViewModel.addMicMessage()
                }
            }
        }
    }

    private fun unfollowUser() {
        // Only failures are shown here; the button state follows unfollowChanges.
        followViewModel?.unfollowFrom(opUid, FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner) {
            it.showFailure()
        }
    }

    /**
     * Stores the flag, swaps the background, text and icon to match, and then requests the user
     * state again.
     */
    private fun updateFollowed(followed: Boolean) {
        this.followed = followed
        if (followed) {
            binding.followLayout.setBackgroundResource(R.drawable.room_member_following_selector)
            binding.followText.text = getString(APP_R.string.common_unfollow)
            binding.followIcon.setImageResource(R.drawable.icon_ic_check)
        } else {
            binding.followLayout.setBackgroundResource(R.drawable.room_member_follow_selector)
            binding.followText.text = getString(APP_R.string.common_follow)
            binding.followIcon.setImageResource(R.drawable.icon_ic_add)
        }
        followViewModel?.loadUserState(opUid)
    }

    @SuppressLint("SetTextI18n")
    private fun updateMemberInfo(member: RoomMember) {
        binding.avatarIv.setImageUrl(member.avatarUrl)
        binding.nameText.text = member.name
        val svipLevel = member.svipLevel
        val vipLevel = member.vipLevel
        SvipViewHelper.applyNameGradient(svipLevel, vipLevel, binding.nameText)

        // Any value other than FEMALE gets the male icon.
        binding.genderIcon.setImageResource(if (member.sex == Gender.FEMALE.gender) APP_R.drawable.common_gender_female_pink_16_ic else APP_R.drawable.common_gender_male_blue_16_ic)
        // A special id, when present, replaces shortId and is drawn in a different color.
        if(member.goodIdInfo != null){
            binding.shortIdText.text = ResourceUtils.getString(R.string.room_member_short_id, member.goodIdInfo!!.goodId.toString())
            binding.shortIdText.setTextColor(ResourceUtils.getColor(APP_R.color.color_FFFE4A00))
        }else{
            binding.shortIdText.text = ResourceUtils.getString(R.string.room_member_short_id, member.shortId)
            binding.shortIdText.setTextColor(ResourceUtils.getColor(APP_R.color.color_A9A9A9))
        }
        // The family row shows only for a non-empty family name, and clicking it opens the details
        // for familyId.
        ViewUtils.setVisible(binding.familyLayout, !TextUtils.isEmpty(member.familyName))
        binding.familyNameText.text = member.familyName ?: ""
        binding.familyLayout.setOnClickListener {
            FamilyRouter.openDetails(activity, member.familyId)
        }
        binding.tailLightView.setLevel(member.level)
            .setVipLevel(member.vipLevel)
            .setSvipLevel(member.svipLevel)
            .setMerchantText(merchant = member.merchant, misu = member.currencySeller)
            .setNameVisible(memberViewModel.isOwner(opUid))
            .setRoomAdmin(memberViewModel.isAdmin(opUid))
            .setBadgeVisible(memberViewModel.isMember(opUid))
            .setFamily(member.familyTaillight, member.familyTaillightUrl)
            .setCustomTailLights(member.individualTaillights)
            .setCrownVisible(member.isNew)
        // An approvalHost of 0 hides the verified mark; any other value shows it with the reason.
        if(member.approvalHost == 0){
            binding.verifiedView.visibility = View.GONE
        }else{
            binding.verifiedView.visibility = View.VISIBLE
            binding.verifiedView.setVerifiedReason(member.approvalHostReason)
        }

        // Keep the cached level of the current user in sync
        if (member.uid == ProfileModule.getCachedUid()) {
            val cachedUserInfo = ProfileModule.getCurrentUser()
            cachedUserInfo?.level = member.level
        }
        // The lover layout shows the target's own avatar in its slot.
        binding.loveMyIv.setImageUrl(member.avatarUrl)
    }

    /**
     * Sets isSenior by comparing the viewer's effective role with the target's. A HOST role counts
     * only when held on the HOST seat; otherwise it drops to AUDIENCE, so a HOST target on any
     * other seat is treated as AUDIENCE. On the viewer's own card both roles are the same. With no
     * resolved seat, the method returns early and isSenior keeps its earlier value.
     */
    private fun updateRole() {
        val opMicInfo =(opMicIndex ?: return)
        var seniorRole =
            memberViewModel.getMemberRole(opUid) ?: MemberRoomRole.AUDIENCE
        seniorRole = if (checkHostValid(seniorRole, opMicInfo)) seniorRole else MemberRoomRole.AUDIENCE
        val juniorRole = if (isMe) seniorRole else {
            val myRole = memberViewModel.getMemberRole(ProfileModule.getCachedUid()) ?: MemberRoomRole.AUDIENCE
            if (checkHostValid(
                    myRole,
                    seatViewModel.findMicIndex(ProfileModule.getCachedUid())
                )
            ) myRole else MemberRoomRole.AUDIENCE
        }
        isSenior = memberViewModel.canManageRole(juniorRole,seniorRole)

    }

    /**
     * True for every role other than HOST, and for HOST only when micIndex is HOST. HOST on the
     * HOST seat gives true, HOST on MIC_OFF gives false, and AUDIENCE anywhere gives true.
     */
    private fun checkHostValid(role: MemberRoomRole, micIndex: MicIndex?): Boolean {
        return role != MemberRoomRole.HOST || role == MemberRoomRole.HOST && micIndex == MicIndex.HOST
    }

    /**
     * The mute button is shown only to a senior viewer while the target is not MIC_OFF; the icon
     * always reflects isMute.
     */
    private fun updateMicIcon() {
        if (isMe) {
            binding.muteFl.visibility = View.GONE
            return
        }

        if (!isSenior || opMicIndex == MicIndex.MIC_OFF) {
            binding.muteFl.visibility = View.GONE
        } else {
            binding.muteFl.visibility = View.VISIBLE
        }

        if (isMute) {
            binding.muteIcon.setImageResource(R.drawable.icon_ic_mute_wired)
        } else {
            binding.muteIcon.setImageResource(R.drawable.icon_ic_unmute_wired)
        }
    }

    /**
     * The seat button is shown only to a senior viewer. MIC_OFF shows the invite icon and any
     * other state, null included, shows the remove icon. For a target on the HOST seat, the button
     * is hidden unless the viewer is the owner.
     */
    private fun updateSeatIcon() {
        if (isMe) {
            binding.seatFl.visibility = View.GONE
            return
        }
        if (!isSenior) {
            binding.seatFl.visibility = View.GONE
        } else {
            binding.seatFl.visibility = View.VISIBLE
        }
        if (opMicIndex == MicIndex.MIC_OFF) {
            binding.seatIcon.setImageResource(R.drawable.icon_ic_micseat_invited)
        } else {
            binding.seatIcon.setImageResource(R.drawable.icon_ic_micseat_remoted_bl)
            if (opMicIndex == MicIndex.HOST && !memberViewModel.isOwner(ProfileModule.getCachedUid())) {
                binding.seatFl.visibility = View.GONE
            }
        }
    }
    /**
     * Switches to the couple layout when the profile has a lover entry other than the target;
     * otherwise it keeps the plain avatar.
     */
    private fun bindLoverUI(coupleData: CoupleDataResult?) {
        if(coupleData == null || coupleData.lover.userInfos.isNullOrEmpty()) {
            binding.avatarContainer.visibility = View.VISIBLE
            binding.loveLayout.visibility = View.GONE
            return
        }
        var user: LoverUserInfo? = null
        if (coupleData.lover != null && coupleData.lover.userInfos != null) {
            // If several entries differ from opUid, the last one wins.
            for (userInfo in coupleData.lover.userInfos) {
                if (userInfo.uid != opUid) {
                    user = userInfo
                }
            }
        }
        if(user == null) {
            binding.avatarContainer.visibility = View.VISIBLE
            binding.loveLayout.visibility = View.GONE
            return
        }
        val lover: LoverUserInfo = user
        // Fills the couple layout with the pair's days, experience, and the lover's avatar and
        // frame.
        hasLover = true
        binding.avatarContainer.visibility = View.GONE
        binding.loveLayout.visibility = View.VISIBLE
        binding.dayText.text = coupleData.lover.cpDay.toString()
        binding.loveExpText.text = coupleData.lover.cpExp.toString()
        binding.loveIv.setImageUrl(lover.url)

        // The lover's frame is loaded separately and always goes into loveFrame.
        userDecorViewModel?.getDecorations(lover.uid,DecorType.AVATAR_FRAME, false)?.observe(viewLifecycleOwner){
            when(it){
                is Result2.Success->{
                    val decor = it.data
                    if(decor is SVGAAvatarFrameDecor){
                        val view = binding.loveFrame;
                        if(decor.videoEntity == null){
                            view.visibility = View.INVISIBLE
                        }else{
                            view.visibility = View.VISIBLE
                            view.setImageDrawable(SVGADrawable(decor.videoEntity!!))
                            view.startAnimation()
                        }
                    }
                }
                else -> {}
            }
        }

        // Each avatar opens that user's profile unless it belongs to the viewer.
        binding.loveIv.setOnClickListener {
            if (lover.uid == ProfileModule.getCachedUid()) {
                return@setOnClickListener
            }
            Router.buildRequest(requireActivity(), "/userProfile")
                .withLong("extra_uid",lover.uid)
                .navigate()
        }
        binding.loveMyIv.setOnClickListener {
            if (opUid == ProfileModule.getCachedUid()) {
                return@setOnClickListener
            }
            Router.buildRequest(requireActivity(), "/userProfile")
                .withLong("extra_uid", opUid)
                .navigate()
        }
        // Reapplies the target's cached frame to loveMyFrame, since it may have gone to
        // avatarFrame before hasLover was set.
        svgaVideoEntity?.let {
            if(it == null){
                binding.loveMyFrame.visibility = View.INVISIBLE
            }else{
                binding.loveMyFrame.visibility = View.VISIBLE
                binding.loveMyFrame.setImageDrawable(SVGADrawable(it))
                binding.loveMyFrame.startAnimation()
            }
        }
    }

    /**
     * Fills three fixed ranking slots from couples. Entries past the third are not shown, and
     * missing ones get an empty placeholder. For example, two couples fill slots 0 and 1, while
     * slot 2 gets bindRank(null, 0, 2) and no click handler.
     */
    private fun bindCoupleUI(coupleData: CoupleDataResult?) {
        if(coupleData == null || coupleData.couples.isNullOrEmpty()){
            binding.coupleLayout.root.visibility = View.GONE
            return
        }
        // When couples are present, the bottom area is forced visible and restyled: its background
        // is removed, and it gets an 11dp divider and an 11dp top padding.
        binding.bottomContainer.visibility = View.VISIBLE
        binding.coupleLayout.root.visibility = View.VISIBLE
        binding.bottomContainer.setBackgroundResource(0)
        binding.divider.layoutParams.height = DisplayUtils.dpToPx(11f)
        binding.bottomContainer.setPadding(binding.bottomContainer.paddingLeft,DisplayUtils.dpToPx(11f),
            binding.bottomContainer.paddingRight,binding.bottomContainer.paddingBottom)
        val viewHolders = mutableListOf<RankItemViewHolder>()
        viewHolders.add(RankItemViewHolder(binding.coupleLayout.rankCoupleOne.avatar, binding.coupleLayout.rankCoupleOne.expTv, binding.coupleLayout.rankCoupleOne.rankIv, binding.coupleLayout.rankCoupleOne.root))
        viewHolders.add(RankItemViewHolder(binding.coupleLayout.rankCoupleTwo.avatar, binding.coupleLayout.rankCoupleTwo.expTv, binding.coupleLayout.rankCoupleTwo.rankIv, binding.coupleLayout.rankCoupleTwo.root))
        viewHolders.add(RankItemViewHolder(binding.coupleLayout.rankCoupleThree.avatar, binding.coupleLayout.rankCoupleThree.expTv, binding.coupleLayout.rankCoupleThree.rankIv, binding.coupleLayout.rankCoupleThree.root))
        for (i in 0 until 3) {
            if (i < coupleData.couples.size) {
                val item = coupleData.couples[i]
                viewHolders[i].bindRank(item.url, item.cpExp, i)
                viewHolders[i].getRoot().setOnClickListener {
                    // The click reads the list again by index and skips the viewer's own profile.
                    val userInfo = coupleData.couples[i]
                    if (userInfo.uid ==  ProfileModule.getCachedUid()) {
                        return@setOnClickListener
                    }
                    Router.buildRequest(requireActivity(), "/userProfile")
                        .withLong("extra_uid",coupleData.couples[i].uid)
                        .navigate()
                }
            } else {
                viewHolders[i].bindRank(null, 0, i)
            }
        }
    }

    /**
     * Asks for confirmation. The block request is sent from onCancel, while onConfirm only closes
     * the dialog. Without room info nothing is sent; otherwise the result shows a success or
     * failure toast.
     */
    private fun blockUser() {
        val dialogFragmentBuilder = CommonDialog.CommonDialogBuilder()
        dialogFragmentBuilder.setConfirmBtnWeak(true)
        dialogFragmentBuilder.setContentText(ResourceUtils.getString(R.string.room_block_user_tip))
        dialogFragmentBuilder.setCommonDialogListener(object :CommonDialog.CommonDialogListener{
            override fun onConfirm(commonDialog: CommonDialog) {
                commonDialog.dismiss()
            }

            override fun onCancel() {
                val roomInfo = attrViewModel.getRoomInfo()
                roomInfo?.let {
                    val operateRoomId = roomInfo.roomId
                    memberViewModel.blockUser(operateRoomId, opUid).observe(viewLifecycleOwner) {
                        if (it is Result2.Success) {
                            showToast(getString(APP_R.string.common_success))
                        } else if (it is Result2.Failure) {
                            showToast(getString(APP_R.string.common_failed))
                        }
                    }
                }
            }
        })
        val dialog = dialogFragmentBuilder.build()
        dialog.show(childFragmentManager, "BlockDialog")
    }

    /**
     * Uses the same dialog pattern: kickOutRoom is called from onCancel and its result is not
     * observed.
     */
    private fun kickOut() {
        val dialogFragmentBuilder = CommonDialog.CommonDialogBuilder()
        dialogFragmentBuilder.setConfirmBtnWeak(true)
        dialogFragmentBuilder.setContentText(ResourceUtils.getString(R.string.room_kick_out_user_tip))
        dialogFragmentBuilder.setCommonDialogListener(object : CommonDialog.CommonDialogListener {
            override fun onConfirm(commonDialog: CommonDialog) {
                commonDialog.dismiss()
            }

            override fun onCancel() {
               memberViewModel.kickOutRoom(opUid)
            }
        })
        val dialog = dialogFragmentBuilder.build()
        dialog.show(childFragmentManager, "KickOutDialog")
    }

    /**
     * Shortens counts above one thousand to one decimal: 1500 gives 1.5K and 2500000 gives 2.5M.
     * The bounds are strict, so 1000 stays 1000 and 1000000 gives 1000.0K. Negative values come
     * back unchanged. String.format uses the default locale, so the decimal mark may differ.
     */
    private fun formatNumber(number: Int): String {
        var formattedString = number.toString()
        if(number > 1000000){
            formattedString = String.format("%.1fM", number.toFloat()/1000000)
            // 这段代码先将整数number转换为浮点数，然后使用String.format方法将其格式化为浮点数字符串，并保留一位小数。
            // 格式化结果中的"%.1f"表示保留一位小数，"M"是要添加到字符串的后缀。
            return formattedString
        }else if(number > 1000){
            formattedString = String.format("%.1fK", number.toFloat()/1000)
        }
        return formattedString
    }

    private fun report() {

        // The report dialog comes from a route; if the route yields no fragment, nothing is shown.
        val fragment: BaseDialogFragment? = Router.newTarget("/common_report") as BaseDialogFragment?
        fragment?.arguments = Bundle().apply {
            putLong("extra_uid", opUid)
            putInt("extra_report_from", ReportFrom.ROOM_MEMBER.scene)
        }
        fragment?.show(childFragmentManager)
    }

    /**
     * Needs cached room info. On success it shows a toast and reports a SET_HOST statistic with
     * the target id; on failure it does nothing.
     */
    private fun addRoomHost() {
        val roomInfo = attrViewModel.getRoomInfo()
        roomInfo?.let {
            val operateRoomId = roomInfo.roomId
            val roomMember = memberViewModel.addRoomHost(operateRoomId, opUid)
            roomMember.observe(viewLifecycleOwner) {
                when(it){
                    is Result2.Success->{
                        showToast(getString(APP_R.string.common_success))
                        RoomBaseStatEvent.create(CommonEventValue.Action.BTN_CLICK).also { statEvent ->
                            statEvent.hostId.setValue(opUid)
                            statEvent.btn.setValue(RoomBaseStatEvent.Btn.SET_HOST)
                        }.report()
                    }
                    is Result2.Failure->{

                    }
                }
            }
        }
    }

    /**
     * The result shows a toast either way; without room info nothing is sent.
     */
    private fun removeRoomHost() {
        val roomInfo = attrViewModel.getRoomInfo()
        roomInfo?.let {
            val operateRoomId = roomInfo.roomId
            memberViewModel.removeRoomHost(operateRoomId, opUid).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    showToast(getString(APP_R.string.common_success))
                } else if (it is Result2.Failure) {
                    showToast(getString(APP_R.string.common_failed))
                }
            }
        }
    }

    /**
     * Works like addRoomHost, but reports SET_ADMIN with adminId.
     */
    private fun addRoomAdmin() {
        val roomInfo = attrViewModel.getRoomInfo()
        roomInfo?.let {
            val operateRoomId = roomInfo.roomId
            val roomMember = memberViewModel.addRoomAdmin(operateRoomId, opUid)
            roomMember.observe(viewLifecycleOwner) {
                when(it){
                    is Result2.Success->{
                        showToast(getString(APP_R.string.common_success))
                        RoomBaseStatEvent.create(CommonEventValue.Action.BTN_CLICK).also { statEvent ->
                            statEvent.adminId.setValue(opUid)
                            statEvent.btn.setValue(RoomBaseStatEvent.Btn.SET_ADMIN)
                        }.report()
                    }
                    is Result2.Failure->{

                    }
                }
            }
        }
    }

    /**
     * Works like removeRoomHost, for the admin role.
     */
    private fun removeRoomAdmin() {
        val roomInfo = attrViewModel.getRoomInfo()
        roomInfo?.let {
            val operateRoomId = roomInfo.roomId
            memberViewModel.removeRoomAdmin(operateRoomId, opUid).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    showToast(getString(APP_R.string.common_success))
                } else if (it is Result2.Failure) {
                    showToast(getString(APP_R.string.common_failed))
                }
            }
        }
    }

    /**
     * Builds the option list from the viewer's rank. A senior owner gets the admin and host
     * toggles, and a senior admin gets only the host toggle. Any senior viewer can kick a target
     * who is not an admin, member or owner, and can also block that target unless it is already
     * blocked. Report is always the last entry.
     */
    private fun showMorePopupWindow() {
        val context = context ?: return
        val moreItems = arrayListOf<String>()

        if (isSenior) {
            if (memberViewModel.isOwner(ProfileModule.getCachedUid())) {
                if (memberViewModel.isAdmin(opUid)) {
                    moreItems.add(getString(R.string.room_remove_admin))
                } else {
                    moreItems.add(getString(R.string.room_set_admin))
                }
                if (memberViewModel.isMember(opUid)) {
                    moreItems.add(getString(R.string.room_remove_host))
                } else {
                    moreItems.add(getString(R.string.room_set_host))
                }
            } else if (memberViewModel.isAdmin(ProfileModule.getCachedUid())) {
                if (memberViewModel.isMember(opUid)) {
                    moreItems.add(getString(R.string.room_remove_host))
                } else {
                    moreItems.add(getString(R.string.room_set_host))
                }
            }

            if (!memberViewModel.isAdmin(opUid) && !memberViewModel.isMember(opUid) && !memberViewModel.isOwner(opUid)) {
                moreItems.add(getString(APP_R.string.common_kickout))
                if (!isBlock) {
                    moreItems.add(getString(APP_R.string.common_block))
                }

            }
        }
        moreItems.add(getString(APP_R.string.common_report))

        var popupWindow: QMUIPopup? = null

        // Clicks are dispatched by comparing the picked label with the resource strings, so each
        // label must stay distinct.
        val adapter = ArrayAdapter<String>(context,R.layout.item_room_member_more,moreItems)
        // The popup is 115dp wide, with a height of at most half the screen.
        val popupBuilder =
            QMUIPopups.listPopup(context, QMUIDisplayHelper.dp2px(context, 115), QMUIDisplayHelper.getScreenHeight(context) / 2
                    , adapter,
                { parent, view, position, id ->
                    when(moreItems[position]){
                        getString(R.string.room_set_admin)->{
                            addRoomAdmin()
                        }
                        getString(R.string.room_remove_admin)->{
                            removeRoomAdmin()
                        }
                        getString(R.string.room_set_host)->{
                            addRoomHost()
                        }
                        getString(R.string.room_remove_host)->{
                            removeRoomHost()
                        }
                        getString(APP_R.string.common_kickout)->{
                            kickOut()
                        }
                        getString(APP_R.string.common_block)->{
                            blockUser()
                        }
                        getString(APP_R.string.common_report)->{
                            report()
                        }
                    }
                    popupWindow?.dismiss()
                })
                .radius(QMUIDisplayHelper.dp2px(context, 10))
                .arrow(false)
                .animStyle(3)
                .preferredDirection(1)
                .shadow(true)
                .offsetX(QMUIDisplayHelper.dp2px(context, -50))
                .offsetYIfBottom(QMUIDisplayHelper.dp2px(context, -10))
                .skinManager(QMUISkinManager.defaultInstance(context))
                .onDismiss {

                }
        // The item handler reads popupWindow at click time, which comes after this assignment, so
        // it can close the popup.
        popupWindow = popupBuilder.show(binding.moreIcon)

    }

    companion object {
        /**
         * Also serves as fgTag.
         */
        private const val TAG = "MemberInfoFragment"
    }
}

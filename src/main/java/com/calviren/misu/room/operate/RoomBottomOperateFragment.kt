/*
 * Builds the bottom action bar of a room screen: a tappable text-input entry plus an OperateBox of
 * icon items for messages, seat applications, mic, more tools, emoji, games and gifts. The items
 * are created lazily and added to the box in initViews. Taps come back through onItemClick, which
 * matches the tapped item and opens a panel, navigates or sends a request. Whether the mic, emoji
 * and seat-apply items are shown is recomputed by resetOperation from the user's own seat, the
 * room's mic status held in micStatus, and whether the user is a manager; loadData and the
 * roomInfo and seatInfo observers all feed it. Badge dots are bound to shared dot sources in
 * observeViewModel, and isAllowChat, updated from the chat status, decides whether the input
 * dialog may open.
 */
package com.calviren.misu.room.operate

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.dot.CircleNumDot
import app.dot.NormalDot
import app.dot.NumDot
import app.log.Logger2
import app.result.Result2
import app.result.lazyNone
import app.room.data.model.MicSeatInfo
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import app.room.model.isNeverActive
import app.route.Router
import app.ui.toast.showToast
import app.ui.toast.showToastRes
import app.util.dp2PxI
import app.util.sp2PxI
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.base.CommonSwitchStateSameError
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.widget.OperateBox
import com.calviren.frame.dot.DotView
import com.calviren.frame.room.data.RoomMicSeatMuteError
import com.calviren.frame.room.data.RoomMicStatus
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.message.dot.messageDot
import com.calviren.misu.profile.dot.getGreedyAnimalDot
import com.calviren.misu.room.R
import com.calviren.misu.room.apply.SeatApplyFragment
import com.calviren.misu.room.apply.SeatApplyViewModel
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.chat.view.ChatInputDialog
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import app.room.binding.InputBoxBinding
import com.calviren.misu.room.device.viewmodel.RoomDeviceViewModel
import com.calviren.misu.room.emotion.RoomEmotionPanelFragment
import com.calviren.misu.room.game.dialog.GameCenterPanelFragment
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.owner.OwnerToolPanelFragment
import com.calviren.misu.room.stat.RoomBaseStatEvent
import message.MessageServiceModule
import profile.module.ProfileModule

/**
 * Implements OperateBox.ItemClickListener so that it can register itself as the box's click
 * listener in initViews.
 */
class RoomBottomOperateFragment :
    BaseFragment(R.layout.room_fragment_room_bottom_operate), OperateBox.ItemClickListener {
    private val binding by viewBinding(InputBoxBinding::bind)
    /**
     * Can be null, so every use goes through a safe call; it is fetched on first access.
     */
    private val messageViewModel by lazy {
        MessageServiceModule.getMessageViewModel(this)
    }

    /**
     * Each item is built once on first access; onItemClick compares the tapped item against these
     * fields, so each field must stay the instance that was added to the box.
     */
    private val emojiOperateItem by lazyNone {
        OperateBox.Item(EMOJI_ITEM_ID, R.drawable.ic_emoji)
    }

    /**
     * The game item carries an 8x8 dp DotView badge anchored top-center; its text size is 0, so
     * the badge is drawn as a dot only.
     */
    private val gameOperateItem by lazyNone {
        OperateBox.Item(
            GAME_ITEM_ID,
            R.drawable.ic_game,
            view = DotView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    8f.dp2PxI(),
                    8f.dp2PxI()
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    marginStart = 12f.dp2PxI()
                    // setMargins sets all four sides, passing the marginStart just set, so the
                    // left margin is 12 dp, the top is 8 dp and the others are 0.
                    setMargins(marginStart, 8f.dp2PxI(), 0, 0)
                }

                // Converts 1 dp once and uses it as the padding on all four sides of the dot.
                1f.dp2PxI().let {
                    dotPaddingStart = it
                    dotPaddingEnd = it
                    dotPaddingTop = it
                    dotPaddingBottom = it
                }

                this.setTextColor(
                    app.resource.ResourceUtils.getColor(
                        com.calviren.misu.R.color.color_FFFFFF
                    )
                )
                textSizePx = 0f.sp2PxI().toFloat()
                this.setIncludeFontPadding(false)
                dotColorResId = com.calviren.misu.R.color.color_FFFD1A57
                cornerRadius = 30f.dp2PxI()
                setMinWidth(10f.dp2PxI())
            }
        )
    }

    private val giftOperateItem by lazyNone {
        OperateBox.Item(GIFT_ITEM_ID, R.drawable.ic_room_gift)
    }

    /**
     * The message badge is 16 dp with 10 sp white text so that unread counts fit inside the dot.
     */
    private val messageOperateItem by lazyNone {
        OperateBox.Item(
            MESSAGE_ITEM_ID,
            R.drawable.ic_msg,
            view = DotView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    16f.dp2PxI(),
                    16f.dp2PxI()
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    marginStart = 12f.dp2PxI()
                    setMargins(marginStart, 8f.dp2PxI(), 0, 0)
                }

                1f.dp2PxI().let {
                    dotPaddingStart = it
                    dotPaddingEnd = it
                    dotPaddingTop = it
                    dotPaddingBottom = it
                }

                this.setTextColor(
                    app.resource.ResourceUtils.getColor(
                        com.calviren.misu.R.color.color_FFFFFF
                    )
                )
                textSizePx = 10f.sp2PxI().toFloat()
                this.setIncludeFontPadding(false)
                dotColorResId = com.calviren.misu.R.color.color_FFFD1A57
                cornerRadius = 30f.dp2PxI()
                setMinWidth(10f.dp2PxI())
            }
        )
    }

    private val moreOperateItem by lazyNone {
        OperateBox.Item(MORE_ITEM_ID, R.drawable.ic_more)
    }

    /**
     * The seat-apply badge uses the same 16 dp numeric style as the message badge and is bound to
     * applyDot in observeViewModel.
     */
    private val seatApplyOperateItem by lazyNone {
        OperateBox.Item(
            APPLY_ITEM_ID,
            R.drawable.icon_ic_apply_on_seat,
            view = DotView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    16f.dp2PxI(),
                    16f.dp2PxI()
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    marginStart = 12f.dp2PxI()
                    setMargins(marginStart, 8f.dp2PxI(), 0, 0)
                }

                1f.dp2PxI().let {
                    dotPaddingStart = it
                    dotPaddingEnd = it
                    dotPaddingTop = it
                    dotPaddingBottom = it
                }

                this.setTextColor(
                    app.resource.ResourceUtils.getColor(
                        com.calviren.misu.R.color.color_FFFFFF
                    )
                )
                textSizePx = 10f.sp2PxI().toFloat()
                this.setIncludeFontPadding(false)
                dotColorResId = com.calviren.misu.R.color.color_FFFD1A57
                cornerRadius = 30f.dp2PxI()
                setMinWidth(10f.dp2PxI())
            }
        )
    }

    /**
     * Starts with the ic_mic_off icon; updateMicIcon swaps it as the owner-tip state changes.
     */
    private val micOperateItem by lazyNone {
        OperateBox.Item(MIC_ITEM_ID, R.drawable.ic_mic_off)
    }

    /**
     * Each panel reference is set only when that panel is opened from this fragment.
     */
    private var ownerToolPanelFragment: OwnerToolPanelFragment? = null
    private var gameCenterPanelFragment: GameCenterPanelFragment? = null
    private var seatApplyFragment: SeatApplyFragment? = null

    /**
     * Overwritten from room info whenever it carries a micStatus, and compared with REQUIRED in
     * resetOperation.
     */
    private var micStatus: Int = RoomMicStatus.NORMAL.status
    /**
     * Stays true until a successful chatStatus result says otherwise.
     */
    private var isAllowChat = true
    private var isMatch = false

    /**
     * These view models are scoped to this fragment, while the two below are scoped to the
     * activity and so shared with other fragments in it.
     */
    private val attrViewModel by viewModels<RoomAttrViewModel> {
        RoomViewModelFactory()
    }
    private val deviceViewModel by viewModels<RoomDeviceViewModel> {
        RoomViewModelFactory()
    }

    private val seatViewModel by viewModels<SeatsViewModel> {
        RoomViewModelFactory()
    }
    private val memberViewModel by viewModels<RoomMemberViewModel> {
        RoomViewModelFactory()
    }

    private val chatMessageViewModel: ChatMessageViewModel by activityViewModels {
        RoomViewModelFactory()
    }

    private val seatApplyViewModel: SeatApplyViewModel by activityViewModels {
        RoomViewModelFactory()
    }

    /**
     * Adds the items, then registers the listener. It sets the game icon from the current room
     * state before any observer fires and asks for the chat status, whose result arrives through
     * chatStatus.
     */
    override fun initViews() {
        binding.inputBox.setOnClickListener {
            showInputDialog()
        }

        binding.operateBox.addItem(messageOperateItem)
        binding.operateBox.addItem(seatApplyOperateItem)
        binding.operateBox.addItem(micOperateItem)
        binding.operateBox.addItem(moreOperateItem)
        binding.operateBox.addItem(emojiOperateItem)
        binding.operateBox.addItem(gameOperateItem)
        binding.operateBox.addItem(giftOperateItem)

        binding.operateBox.itemClickListener = this

        switchModeByType(attrViewModel.getRoomState())
        chatMessageViewModel.getRoomChatStatus()
    }

    /**
     * showMicIcon and showEmotionIcon set visibility from whether the cached uid is on a mic, but
     * the resetOperation call at the end recomputes both, so its result is the one that stays.
     */
    override fun loadData() {
        super.loadData()
        updateSpeakerIcon(deviceViewModel.isRouletteEnabled())
        showMicIcon(seatViewModel.isUidOnMic(ProfileModule.cachedUid))
        showEmotionIcon(seatViewModel.isUidOnMic(ProfileModule.cachedUid))
        updateMicIcon(deviceViewModel.isOwnerTipEnabled())
        messageViewModel?.refresh()

        ConfigManager.getInstance().refreshAllConfigs()

        // Keeps the previous micStatus when room info or its micStatus is null.
        micStatus = attrViewModel.getRoomInfo()?.micStatus ?: micStatus
        resetOperation()
    }

    override fun observeViewModel() {
        deviceViewModel.ownerTipVisibility.observe(viewLifecycleOwner) {
            updateMicIcon(it)
        }

        deviceViewModel.rouletteVisibility.observe(viewLifecycleOwner) {
            updateSpeakerIcon(it)
        }

        // Passes seatChanged = true so that resetOperation uses the emitted seat as given, even
        // when it is null, instead of looking the seat up again.
        seatViewModel.seatInfo.observe(viewLifecycleOwner) {
            Logger2.debug("tag_room_seat", "RoomBottomOperateFragment, selfMicSeatChangedLD, it:$it")
            resetOperation(it, true)
        }

        (messageOperateItem.view as? DotView)?.observe2(viewLifecycleOwner, messageDot)
        (gameOperateItem.view as? DotView)?.observe2(viewLifecycleOwner, getGreedyAnimalDot())
        // The unread count sets the message badge through updateMsgUnread.
        messageViewModel?.unreadCount?.observe(viewLifecycleOwner) {
            updateMsgUnread(it)
        }

        // The first element of micConfig is the room type that switchModeByType tests.
        attrViewModel.micConfig.observe(viewLifecycleOwner) {
            switchModeByType(it.first)
        }
        // A null roomInfo is ignored and leaves the current visibility alone.
        attrViewModel.roomInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                micStatus = it.micStatus ?: micStatus
                resetOperation()
            }
        }

        // Only a Success result changes isAllowChat; any other result keeps the last value.
        chatMessageViewModel.chatStatus.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                isAllowChat = it.data
            }
        }

        (seatApplyOperateItem.view as? DotView)?.observe2(viewLifecycleOwner, applyDot)
        seatApplyViewModel.applyCount.observe(viewLifecycleOwner) {
            updateApplyCount(it)
        }

        // The pair's second element becomes the prefilled text and its first the uid passed to the
        // input dialog.
        chatMessageViewModel.userNameUpdates.observeLambda(viewLifecycleOwner) {
            showInputDialog(it.second, it.first)
        }
    }

    /**
     * Matches the tapped item against each field with ==; an item that matches none does nothing.
     */
    override fun onItemClick(item: OperateBox.Item) {
        when {
            item == micOperateItem -> {
                onMicIconClick()
            }

            item == emojiOperateItem -> {
                onEmojiIconClick()
            }

            item == giftOperateItem -> {
                onGiftIconClick()
            }

            item == messageOperateItem -> {
                onMessageIconClick()
            }

            item == moreOperateItem -> {
                onMoreIconClick()
            }

            item == gameOperateItem -> {
                onGameIconClick()
            }

            item == seatApplyOperateItem -> {
                onSeatApplyClick()
            }
        }
    }

    /**
     * A new intent reruns loadData, so icons, mic status and configs are refreshed for the new
     * room state.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        loadData()
    }

    /**
     * Runs on every resume: the game dot is shown as a plain dot when isGemWhite is true, and
     * hidden otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (ConfigManager.getInstance().isGemWhite) {
            getGreedyAnimalDot().show(NormalDot(true))
        } else {
            getGreedyAnimalDot().hide()
        }
    }

    /**
     * Shown on the activity's fragment manager, unlike the game, more and seat-apply panels, which
     * use this fragment's childFragmentManager.
     */
    private fun onEmojiIconClick() {
        val fragmentManager = requireActivity().supportFragmentManager
        val fragment = RoomEmotionPanelFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(fragmentManager)

        RoomBaseStatEvent.reportBtnClick(RoomBaseStatEvent.Btn.EMOTION_ENTRANCE)
    }

    private fun onGameIconClick() {
        val fragmentManager = childFragmentManager
        val fragment = GameCenterPanelFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(fragmentManager)
        gameCenterPanelFragment = fragment
    }

    private fun onGiftIconClick() {
        val fragmentManager = requireActivity().supportFragmentManager
        val fragment = RoomGiftPanelFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(fragmentManager)

        RoomBaseStatEvent.reportBtnClick(RoomBaseStatEvent.Btn.GIFT_ENTRANCE)
    }

    private fun onMessageIconClick() {
        activity?.let {
            Router.instance.buildRequest(it, "/message").navigate()
        }
    }

    /**
     * Reports the state read before the request is built, so OPEN means the owner tip was enabled
     * when tapped. Only RoomMicSeatMuteError shows a toast; any other failure is silent.
     */
    private fun onMicIconClick() {
        RoomBaseStatEvent.reportBtnClick(
            RoomBaseStatEvent.Btn.MIC,
            if (deviceViewModel.isOwnerTipEnabled()) RoomBaseStatEvent.Result.OPEN else RoomBaseStatEvent.Result.CLOSE
        )
        when (val result: Result2<*> = deviceViewModel.buildOwnerTipRequest()) {
            is Result2.Success -> Unit
            is Result2.Failure -> {
                val error = result.error
                when (error) {
                    is RoomMicSeatMuteError -> {
                        showToast(app.resource.ResourceUtils.getString(R.string.room_mic_seat_mute))
                    }

                    is CommonSwitchStateSameError -> {
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun onMoreIconClick() {
        val fragmentManager = childFragmentManager
        val fragment = OwnerToolPanelFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(fragmentManager)
        ownerToolPanelFragment = fragment

    }

    private fun onSeatApplyClick() {
        // Requests the apply info with room id 0L when there is no room info, and does so before
        // the panel opens.
        seatApplyViewModel.getMicSeatApplyInfo(attrViewModel.getRoomInfo()?.roomId ?: 0L)

        val fragmentManager = childFragmentManager
        val fragment = SeatApplyFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(fragmentManager)
        seatApplyFragment = fragment
    }

    /**
     * Reports the roulette state from before the toggle, then toggles it.
     */
    private fun onSpeakerIconClick() {
        RoomBaseStatEvent.reportBtnClick(
            RoomBaseStatEvent.Btn.SPEAKER,
            if (deviceViewModel.isRouletteEnabled()) RoomBaseStatEvent.Result.OPEN else RoomBaseStatEvent.Result.CLOSE
        )
        deviceViewModel.toggleRoulette()
    }

    /**
     * With the default arguments it looks up the user's own seat by cached uid; the seatInfo
     * observer instead passes the emitted seat. Example: a non-manager with micStatus REQUIRED and
     * no seat gets emoji and mic hidden and seat-apply shown; a manager in the same room gets
     * seat-apply shown and mic hidden even while seated.
     */
    private fun resetOperation(
        initialSeat: MicSeatInfo? = null,
        seatChanged: Boolean = false
    ) {
        val mySeat =
            if (!seatChanged && initialSeat == null) {
                seatViewModel.findMicIndex(ProfileModule.cachedUid).let {
                    seatViewModel.getSeatInfo(it)
                }
            } else {
                initialSeat
            }

        // A missing seat and a seat whose mic is off are treated alike: emoji and mic are hidden.
        if (mySeat == null || mySeat.isMicOff()) {
            emojiOperateItem.rootView?.visibility = View.GONE
            micOperateItem.rootView?.visibility = View.GONE
        } else {
            emojiOperateItem.rootView?.visibility = View.VISIBLE
            micOperateItem.rootView?.visibility = View.VISIBLE
        }

        val isRequired = micStatus == RoomMicStatus.REQUIRED.status
        // For managers, seat-apply follows only the mic status, and REQUIRED also hides the mic
        // item, overriding the seat check above.
        if (memberViewModel.isSelfManager()) {
            seatApplyOperateItem.rootView?.visibility =
                if (isRequired) View.VISIBLE else View.GONE
            if (isRequired) {
                micOperateItem.rootView?.visibility =
                    View.GONE
            }
        } else if (isRequired && (mySeat == null || mySeat.isMicOff())) {
            seatApplyOperateItem.rootView?.visibility = View.VISIBLE
        } else {
            seatApplyOperateItem.rootView?.visibility = View.GONE
        }

        // The more item is made visible on every pass.
        moreOperateItem.rootView?.visibility = View.VISIBLE
    }

    private fun showMicIcon(enable: Boolean) {
        if (enable) {
            micOperateItem.rootView?.visibility = View.VISIBLE
        } else {
            micOperateItem.rootView?.visibility = View.GONE
        }
    }

    private fun showEmotionIcon(enable: Boolean) {
        if (enable) {
            emojiOperateItem.rootView?.visibility = View.VISIBLE
        } else {
            emojiOperateItem.rootView?.visibility = View.GONE
        }
    }

    private fun showGameIcon(enable: Boolean) {
        if (enable) {
            gameOperateItem.rootView?.visibility = View.VISIBLE
        } else {
            gameOperateItem.rootView?.visibility = View.GONE
        }
    }

    private fun updateSpeakerIcon(enabled: Boolean) {
    }

    /**
     * By default the dialog opens with empty text and uid 0. When chat is off it only shows a
     * toast and returns before the dialog is created or the click is reported.
     */
    private fun showInputDialog(inputText: String = "", uid: Long = 0) {
        if (!isAllowChat) {
            showToastRes(R.string.room_chat_is_off)
            return
        }

        val fragmentManager = childFragmentManager
        val bundle = Bundle().apply {
            putString("ChatInputParam", inputText)
            putLong("extra_uid", uid)
        }
        val fragment = ChatInputDialog::class.java.newInstance()
        fragment.arguments = bundle
        fragment.show(fragmentManager)

        RoomBaseStatEvent.reportBtnClick(RoomBaseStatEvent.Btn.INPUT_BOX)
    }

    /**
     * When isNeverActive(type) is true, the game icon is hidden and isMatch is set to true;
     * nothing in this fragment sets isMatch back to false.
     */
    private fun switchModeByType(type: Int) {
        if (isNeverActive(type)) {
            isMatch = true

            showGameIcon(false)
        } else {
            showGameIcon(true)
        }
    }

    /**
     * Example: 5 shows CircleNumDot(5) and 150 shows NumDot(150). Zero or a negative count shows a
     * plain NormalDot, whose flag is true when lastMsgId or myUid is above 0 (a missing view model
     * counts as 0).
     */
    private fun updateMsgUnread(count: Int) {
        when {
            count in 1..99 -> {
                messageDot.show(CircleNumDot(count))
            }

            count > 99 -> {
                messageDot.show(NumDot(count))
            }

            else -> {
                messageDot.show(NormalDot(
                    (messageViewModel?.lastMsgId ?: 0L) > 0L || (messageViewModel?.myUid
                        ?: 0L) > 0L))
            }
        }
    }

    /**
     * Only managers see the real count; everyone else gets NumDot(0) whatever the count is.
     */
    private fun updateApplyCount(count: Int) {
        if (memberViewModel.isSelfManager()) {
            applyDot.show(NumDot(count))
        } else {
            applyDot.show(NumDot(0))
        }
    }

    /**
     * Changes the icon on the same item instance and hands it back to the box, so the == match in
     * onItemClick still works.
     */
    private fun updateMicIcon(enabled: Boolean) {
        binding.operateBox.updateItem(micOperateItem.apply {
            // An enabled owner tip shows the ic_mic_off drawable and a disabled one shows
            // ic_mic_on.
            iconResId = if (enabled) R.drawable.ic_mic_off else R.drawable.ic_mic_on
        })
    }

    /**
     * The ids are distinct but not in the order the items are added in initViews.
     */
    companion object {
        const val EMOJI_ITEM_ID = 5
        const val MIC_ITEM_ID = 3
        const val MESSAGE_ITEM_ID = 1
        const val APPLY_ITEM_ID = 8
        const val MORE_ITEM_ID = 4
        const val GIFT_ITEM_ID = 7
        const val GAME_ITEM_ID = 6
    }
}

/*
 * Runs the screen for one joined room: it hosts six tagged fragments and a list of attached view
 * components, and passes each new Intent to all of them. The BaseActivity hooks split the setup:
 * onPreCreate binds routed arguments and joins the channel, initViewModel sets the content view
 * and resolves the fragments, initView attaches components, initObserver wires LiveData, and
 * initData registers PK and combat listeners. The cached roomState and roomSubState decide whether
 * the secondary/active layout or the normal layout is applied. Leaving goes through leaveRoom, and
 * the follow button is kept in step with follow results for the owner.
 */
package com.calviren.misu.room

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.result.Result2 as Result
import app.result.lazyNone
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.media.constant.HasJoinChannel
import com.calviren.frame.mvvm.view.ViewComponent
import app.resource.ResourceUtils
import com.calviren.frame.room.data.LeaveRoomReason
import com.calviren.frame.room.data.RoomState
import app.room.model.FlowStateInfo
import app.room.model.RoomInfo
import app.room.model.isActiveStatus
import app.room.model.isSecondaryStatus
import app.route.Router
import com.calviren.frame.share.shareManager
import com.calviren.frame.statistics.CommonEventValue
import app.ui.view.gone
import app.ui.view.show
import app.ui.view.visible
import app.ui.toast.showFailure
import app.ui.toast.showToastRes
import app.util.DisplayUtils
import app.util.FormatUtils
import com.calviren.misu.App
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.follow.data.FollowOpFrom
import com.calviren.misu.message.match.data.MatchGameResult
import app.operation.OperationModuleImpl
import app.follow.FollowModule
import app.follow.factory.FollowDataSource
import com.calviren.misu.room.activity.ActivityComp
import com.calviren.misu.room.attr.info.RoomInfoFragment
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.calculator.timing.RoomCalculatorFragment
import com.calviren.misu.room.car.RoomCarComp
import com.calviren.misu.room.chat.ChatMessageFragment
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import app.room.callback.ActionCallback
import com.calviren.misu.room.combat.CombatViewModel
import com.calviren.misu.room.combat.RoomCombatFragment
import com.calviren.misu.room.common.play.RoomPlayViewModel
import com.calviren.misu.room.data.KickOutReason
import app.room.binding.RoomActivityBinding
import app.room.factory.RoomViewModelFactory
import com.calviren.misu.room.game.GameComp
import com.calviren.misu.room.game.redpacket.RedPacketComp
import com.calviren.misu.room.game.roulette.RouletteComp
import com.calviren.misu.room.gift.view.RoomGiftComp
import com.calviren.misu.room.level.LevelComp
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.micseat.MicSeatFragment
import com.calviren.misu.room.minimize.dialog.RoomCloseTipDialog
import com.calviren.misu.room.minimize.manager.minimizeRoomManager
import app.room.data.model.WpRoomInfo
import com.calviren.misu.room.music.RoomMusicComp
import com.calviren.misu.room.micseat.autoonmic.AutoOnMicComp
import com.calviren.misu.room.operate.RoomBottomOperateFragment
import com.calviren.misu.room.partyacityity.RoomPartyActivityComp
import com.calviren.misu.room.pk.RoomPKComp
import com.calviren.misu.room.pk.RoomPKCompViewModel
import com.calviren.misu.room.pk.invite.PKInviteViewModel
import com.calviren.misu.room.rank.RankComp
import com.calviren.misu.room.reward.RewardComp
import com.calviren.misu.room.sdk.service.roomService
import room.operate.provider.MemberViewProvider
import com.calviren.misu.room.share.RoomShareComp
import com.calviren.misu.room.stat.MatchRoomStatEvent
import com.calviren.misu.room.stat.RoomBaseStatEvent
import com.calviren.misu.room.sud.SudGameComp
import com.calviren.misu.room.sud.SudGameViewModel
import com.calviren.misu.room.sud.comp.RoomEnterFeeComp
import com.calviren.misu.room.sud.comp.RoomGameToolBarComp
import com.calviren.misu.room.theme.ThemeComp
import app.room.tool.ToolMenuRegistry
import com.calviren.misu.room.treasure.RoomTreasureComp
import com.calviren.misu.room.viewmodel.RoomFlowViewModel
import app.stats.reporter.EventTracker
import app.wallet.WalletModuleProxy
import app.wallet2.WalletSource
import app.frame.ui.helper.ActivityInitHelper

/**
 * Implements MemberViewProvider so other code can get the seat view of a user by uid through
 * findMemberView.
 */
class RoomActivity : BaseActivity(), MemberViewProvider {

    /**
     * These tags are looked up in initViewModel, so each must already be registered in
     * supportFragmentManager under exactly this string by the time that runs.
     */
    companion object {
        private const val TAG_ROOM_INFO_FRAGMENT = "room_info_fragment"
        private const val TAG_MIC_FRAGMENT = "mic_seat_fragment"
        private const val TAG_CHAT_FRAGMENT = "chat_message_fragment"
        private const val TAG_BOTTOM_FRAGMENT = "bottom_operate_fragment"
        private const val TAG_CALCULATOR_FRAGMENT = "calculator_fragment"
        private const val TAG_COMBAT_FRAGMENT = "combat_fragment"
    }

    /**
     * Inflated on first access and reused afterwards; NONE drops locking because the binding is
     * only read from activity callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RoomActivityBinding.inflate(layoutInflater) }

    private lateinit var roomInfoFragment: RoomInfoFragment
    private lateinit var micSeatFragment: MicSeatFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment
    private lateinit var calculatorFragment: RoomCalculatorFragment
    /**
     * roomState and roomSubState cache the room type and sub-state. They stay 0 until initObserver
     * seeds them, and onRoomPairChanged and onRoomInfoChanged compare against them to skip updates
     * that change nothing.
     */
    private var roomState = 0
    private var roomSubState = 0
    private lateinit var combatFragment: RoomCombatFragment
    private var musicComp: RoomMusicComp? = null
    private var enterFeeComp: RoomEnterFeeComp? = null
    /**
     * Kept so updateRoomLayout can call initGame with the current sub-state; it is null until
     * initView, hence the ?. there.
     */
    private var sudGameComp: SudGameComp? = null
    /**
     * Both lists get onNewIntent from handleNewIntent, so every component or fragment that should
     * react to a room switch must be added here.
     */
    private val comps = ArrayList<ViewComponent>()
    private val fragments = ArrayList<BaseFragment>()
    /**
     * Set only by setFollowState; onFollowClick reads it to choose between unfollowing and
     * following the owner.
     */
    private var isFollowing = false
    /**
     * Set to true when a secondary state is applied and never reset to false in this class; while
     * true, onFollowResult ignores follow results.
     */
    private var isRoomHidden = false
    /**
     * Server-time milliseconds. reportRoomShow subtracts it from the current server time to get
     * stayTime, e.g. 1000 and 4000 give 3000, and null gives 0.
     */
    var enterTime: Long? = null

    /**
     * These public fields are read in initView and initViewModel. matchGameResult and isMatchGame
     * go to SudGameComp; isMatchGame also adds AutoOnMicComp and passes targetMicIndex to the mic
     * fragment. fromFan is nullable, so only an explicit true counts.
     */
    var matchGameResult: MatchGameResult? = null
    var isMatchGame = false
    var targetMicIndex: Int? = null
    var fromFan: Boolean? = false

    /**
     * Each view model is scoped to this activity through viewModels and built by
     * RoomViewModelFactory, so it outlives configuration changes of this screen.
     */
    private val flowViewModel: RoomFlowViewModel by viewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }
    private val playViewModel: RoomPlayViewModel by viewModels { RoomViewModelFactory() }
    private val combatViewModel: CombatViewModel by viewModels { RoomViewModelFactory() }
    private val pkCompViewModel: RoomPKCompViewModel by viewModels { RoomViewModelFactory() }
    private val pkInviteViewModel: PKInviteViewModel by viewModels { RoomViewModelFactory() }
    private val sudGameViewModel: SudGameViewModel by viewModels { RoomViewModelFactory() }
    private val chatMessageViewModel : ChatMessageViewModel by viewModels { RoomViewModelFactory() }


    /**
     * Both are nullable because the module getters may return null, and every use in this class
     * goes through ?. so a missing module just skips wallet refresh or follow handling.
     */
    private val walletViewModel: WalletSource? by lazyNone { WalletModuleProxy.instance.getWalletViewModel(this) }
    private val followViewModel: FollowDataSource? by lazyNone { FollowModule.getFollowViewModel(this) }

    override fun getContentLayoutId(): Int {
        return com.calviren.misu.R.layout.layout_base_room_fragment_container
    }

    /**
     * Runs when a new Intent reaches the live screen. It rejoins the channel, reloads the owner's
     * follow state, forwards the Intent to every fragment and component, and seeks playback to the
     * refreshed room id. A null Intent returns right after super.
     */
    override fun handleNewIntent(intent: Intent?) {
        super.handleNewIntent(intent)
        intent ?: return
        joinRoomChannel()
        updateFollowButton()
        fragments.forEach { it.onNewIntent(intent) }
        comps.forEach { it.onNewIntent(intent) }
        attrViewModel.refreshRoomInfo()?.let {
            onAttrUpdate(it)
            playViewModel.seekTo(it.roomId)
        }
        // Clears the static counters on ChatMessageViewModel so chat bookkeeping from the previous
        // room does not carry over; initViewModel does the same reset on first setup.
        ChatMessageViewModel.counter = 0
        ChatMessageViewModel.micAdded = false
        ChatMessageViewModel.recentUserIds.clear()
    }

    /**
     * Attaches every component before adding it to comps. sudGameComp is also kept in its own
     * field for updateRoomLayout, and AutoOnMicComp exists only in a match game.
     */
    override fun initView() {
        super.initView()
        comps.add(RoomGiftComp(this, binding, this).attach())
        comps.add(RoomShareComp(this, binding).attach())
        comps.add(ActivityComp(this, binding.roomActivity, fromFan).attach())
        comps.add(GameComp(this, binding.roomGame, fromFan).attach())
        comps.add(RoomMusicComp(this, binding).also { musicComp = it }.attach())
        comps.add(LevelComp(this, binding).attach())
        comps.add(ThemeComp(this, binding).attach())
        comps.add(RoomCarComp(this, binding,this).attach())
        comps.add(RedPacketComp(this, binding).attach())
        comps.add(RouletteComp(this).attach())
        comps.add(RewardComp(this, binding.rewardEffectView).attach())
        comps.add(RoomPartyActivityComp(this).attach())
        comps.add(RoomTreasureComp(this, binding).attach())
        comps.add(RoomPKComp(this, binding.roomPk, binding).attach())
        sudGameComp = SudGameComp(this, binding, matchGameResult, isMatchGame)
        comps.add(sudGameComp!!.attach())
        comps.add(RankComp(this,binding).attach())

        comps.add(RoomEnterFeeComp(this, binding).also { enterFeeComp = it }.attach())
        comps.add(RoomGameToolBarComp(this, binding).attach())
        if (isMatchGame) comps.add(AutoOnMicComp(this).attach())
    }

    override fun initData() {
        super.initData()
        combatViewModel.registerCombatListener()
        pkCompViewModel.registerPkInviteListener()
        pkInviteViewModel.registerListener()
        // Asked after the PK and combat listeners above are registered, or the answer could arrive
        // before them. When there is no current room, 0 is passed as the room id.
        playViewModel.seekTo(attrViewModel.refreshRoomInfo()?.roomId ?: 0L)
    }

    /**
     * Sets binding.root as the content view, pushes the content below the status bar, resolves the
     * tagged fragments into the fragments list, and wires the exit and follow buttons. It then
     * checks whether the room's state and sub-state are allowed, and fills in the room number.
     */
    override fun initViewModel() {

        setContentView(binding.root)
        applyNavigationBarColor(com.calviren.misu.R.color.black)

        ChatMessageViewModel.counter = 0
        ChatMessageViewModel.micAdded = false
        ChatMessageViewModel.recentUserIds.clear()

        // The top margin equals the status bar height, so the content starts below the status bar.
        val paramLevel = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        paramLevel.topMargin = ActivityInitHelper.getStatusBarHeight(this)


        // T is inferred from each lateinit property, so each tag must map to a fragment of that
        // property's type.
        roomInfoFragment = findFragmentByTag(TAG_ROOM_INFO_FRAGMENT)
        micSeatFragment = findFragmentByTag(TAG_MIC_FRAGMENT)
        chatMessageFragment = findFragmentByTag(TAG_CHAT_FRAGMENT)
        bottomOperateFragment = findFragmentByTag(TAG_BOTTOM_FRAGMENT)
        calculatorFragment = findFragmentByTag(TAG_CALCULATOR_FRAGMENT)
        combatFragment = findFragmentByTag(TAG_COMBAT_FRAGMENT)

        fragments.add(roomInfoFragment)
        // In a match game, the target mic index is handed to the mic seat fragment as
        // "extra_mic_index". This replaces any arguments it already had, and nothing is set when
        // the index is null.
        if (isMatchGame){
            targetMicIndex?.let {
                val bundle = Bundle()
                bundle.putInt("extra_mic_index", it)
                micSeatFragment.arguments = bundle
            }
        }
        fragments.add(micSeatFragment)
        fragments.add(chatMessageFragment)
        fragments.add(bottomOperateFragment)
        fragments.add(calculatorFragment)
        fragments.add(combatFragment)

        binding.exitBtn.setOnClickListener { onCloseClick() }
        binding.followBtn.setOnClickListener { onFollowClick() }
        updateFollowButton()

        // A state and sub-state pair that RoomInfo.isAllowed rejects shows the upgrade toast and
        // finishes the screen.
        if (!RoomInfo.isAllowed(attrViewModel.getRoomState(), attrViewModel.getRoomSubState())) {
            showUpgradeAndFinish()
        }

        // For the current room this posts the enter event and applies the room-number row. A
        // secondary type hides the row entirely; any other type shows the effective room id.
        attrViewModel.refreshRoomInfo()?.let {
            EventTracker.postEnterParty(it.roomId)
            if (isSecondaryStatus(it.type)) {
                binding.roomNoLayout.root.visibility = View.GONE
            } else {
                binding.roomNoLayout.roomNoTv.text = it.getEffectiveRoomId().toString()
            }
            onAttrUpdate(it)
        }

        // fromFan is a Boolean?, so both null and false leave the newcomer UI alone.
        if (fromFan == true) OperationModuleImpl.hideNewComer()
    }

    override fun initListener() {
        super.initListener()
        // The wallet view model may be absent, in which case no refresh happens.
        walletViewModel?.refresh()
        ConfigManager.getInstance().fetchFirstBrushConfig()
    }

    /**
     * Observers are bound to this activity's lifecycle. After wiring them, the caches are seeded
     * from attrViewModel and the layout is applied once directly, so later pair or room-info
     * updates carrying the same values return early.
     */
    override fun initObserver() {
        super.initObserver()
        memberViewModel.kickReason.observe(this, ::onKickOut)
        flowViewModel.getRoomStateLiveData().observe(this, ::onRoomStateChanged)
        attrViewModel.micConfig.observe(this, ::onRoomPairChanged)
        followViewModel?.unfollowChanges?.observe(this, ::onFollowResult)
        attrViewModel.roomInfo.observe(this, ::onRoomInfoChanged)
        roomState = attrViewModel.getRoomState()
        roomSubState = attrViewModel.getRoomSubState()
        updateRoomState(roomState)

        if (roomState == 2) {
            MatchRoomStatEvent.report(MatchRoomStatEvent.Action.MATCH_ROOM_ENTERED)
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()

        //传递参数
        Router.bindObject(this)
        // Both tool menu entries are switched off for this screen before the show event is
        // reported and the channel join starts.
        ToolMenuRegistry.setWelnoNiaEnabled(false)
        ToolMenuRegistry.setGiftEffectEnabled(false)
        reportRoomShow()
        joinRoomChannel()
    }

    /**
     * Returns null while the mic seat fragment is not added, so callers must handle a missing
     * view; otherwise the fragment resolves the seat by uid.
     */
    override fun findMemberView(uid: Long): View? {
        return if (!micSeatFragment.isAdded) null else micSeatFragment.getSeatViewByUid(uid)
    }

    /**
     * Builds one SHOW event for the room page from roomService's channel id, owner and type, which
     * may be null when no room info is loaded. Its stayTime is server time minus enterTime.
     */
    private fun reportRoomShow() {
        val stayTime = if (enterTime == null) 0L else App.instance.getServerTimeMillis() - enterTime!!
        val event = RoomBaseStatEvent.create(CommonEventValue.Action.SHOW)
        event.channel.set(roomService.baseComponent.channelId())
        event.ownerId.set(roomService.stateFlow.roomInfo?.owner)
        event.type.set(roomService.stateFlow.roomInfo?.type)
        event.page.set(RoomBaseStatEvent.Page.ROOM_PAGE)
        event.stayTime.set(stayTime)
        event.count.set(1)
        event.report()
    }

    /**
     * Reports a CLOSE_ROOM click only when a join time was recorded (joinTime > 0). Its duration
     * is elapsedRealtime minus joinTime, e.g. joined at 10000 and left at 70000 gives 60000 ms.
     * The flow view model is then asked to leave. toFinish is false on dialog paths so the screen
     * stays open to show them.
     */
    private fun leaveRoom(reason: LeaveRoomReason, toFinish: Boolean = true) {
        val joinTime = flowViewModel.getJoinTime()

        if (joinTime > 0) {
            val event = RoomBaseStatEvent.create(CommonEventValue.Action.BTN_CLICK)
            event.btn.set(RoomBaseStatEvent.Btn.CLOSE_ROOM)
            event.result.set(RoomBaseStatEvent.Result.CLOSE)
            event.duration.set(SystemClock.elapsedRealtime() - joinTime)
            event.report()

        }
        flowViewModel.tryLeaveRoom(reason)
        if (toFinish) finish()
    }

    /**
     * When the flow's current room id matches the room roomService holds, the channel is treated
     * as joined and only the chat is activated. Otherwise the chat is deactivated and a fresh join
     * result is observed. isReJoin marks retries that come from the error dialog.
     */
    private fun joinRoomChannel(isReJoin: Boolean = false) {
        val roomId = flowViewModel.getCurrentRoomId()

        // The ids are compared as strings: getCurrentRoomId yields a String, and roomService's
        // numeric id is turned into text, e.g. "123" matches 123L. The roomInfo != null check
        // keeps a null id from becoming "null".
        if (roomId != null && roomService.stateFlow.roomInfo != null
            && roomId == roomService.stateFlow.roomInfo?.roomId.toString()) {
            chatMessageViewModel.setActive(true)
        } else {
            chatMessageViewModel.setActive(false)
            // Every call observes a new LiveData returned by joinChannel, so each retry adds its
            // own observer.
            flowViewModel.joinChannel().observe(this) {

                // A HasJoinChannel failure means the channel is already joined and is ignored
                // silently. Any other failure shows the retry dialog and reports code -1.
                if (it is Result.Failure) {
                    // 已在频道中，不提示
                    if (it.error is HasJoinChannel) {
                        return@observe
                    }
                    showJoinErrorDialog()
                    RoomBaseStatEvent.createJoinResult(true, -1, isReJoin).report()
                } else if (it is Result.Success) {
                    // The success payload is cast to Number and reported as an Int code; a
                    // non-numeric payload throws ClassCastException here.
                    RoomBaseStatEvent.createJoinResult(true, (it.data as Number).toInt(), isReJoin).report()

                }
            }
        }
    }

    /**
     * The cast is unchecked: T is taken from the call site, so a wrong tag or type surfaces only
     * where the result is assigned or used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        return supportFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * onFollowClick passes the owner uid in here. It returns when there is no follow module, shows
     * any failure, and on success adds a mic message to the chat.
     */
    private fun subscribeFollow(roomId: Long) {
        val ret = followViewModel?.followUser(roomId, FollowOpFrom.ROOM_PAGE) ?: return
        ret.observe(this) {
            showFailure(it)
            if (it is Result.Success) {
                chatMessageViewModel.addMicMessage()
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside. Confirm dismisses it and retries with
     * isReJoin = true. Cancel leaves with JOIN_CHANNEL_FAILED but keeps this screen open, since
     * toFinish is false.
     */
    private fun showJoinErrorDialog() {
        val dialog =
            com.calviren.frame.commonui.dialogfragment.CommonDialog.CommonDialogBuilder()
                .setTitleText("")
                .setContentText(ResourceUtils.getString(R.string.room_network_unavailable))
                .setConfirmText(ResourceUtils.getString(com.calviren.misu.R.string.common_retry))
                .setCancelText(ResourceUtils.getString(R.string.room_exit))
                .setCanceledOnTouchOutsideValue(false)
                .setCommonDialogListener(object : com.calviren.frame.commonui.dialogfragment.CommonDialog.CommonDialogListener {
                    override fun onConfirm(dialog: com.calviren.frame.commonui.dialogfragment.CommonDialog) {
                        dialog.dismiss()
                        joinRoomChannel(true)
                    }

                    override fun onCancel() {
                        leaveRoom(LeaveRoomReason.JOIN_CHANNEL_FAILED, false)
                    }
                })
                .build()

        dialog.show(supportFragmentManager, "joinChannelErrDialog")
    }

    /**
     * Leaves the room first without finishing, so the dialog can still be shown on this screen;
     * the screen finishes only when the user taps the positive button.
     */
    private fun showKickOutDialog(reason: Long) {
        leaveRoom(LeaveRoomReason.KICK_OUT, false)

        val dialog =
            CommonDialog.Builder()
                .setMessage(
                    when (reason) {
                        // Each reasonCode is an Int, widened to Long to match the observed reason.
                        // Any other code falls back to the generic failure text.
                        KickOutReason.REASON_KICK_ROOM_BY_ROOM_MANAGER.reasonCode.toLong() -> ResourceUtils.getString(R.string.room_kick_out_tip)
                        KickOutReason.REASON_KICK_ROOM_BY_BLACK.reasonCode.toLong() -> ResourceUtils.getString(R.string.room_user_block_tip)
                        KickOutReason.REASON_KICK_ROOM_HANGUP.reasonCode.toLong() -> ResourceUtils.getString(R.string.room_user_kick_by_hangup)
                        else -> ResourceUtils.getString(com.calviren.misu.R.string.common_failed)
                    }
                )
                .setOnPositive {
                    finish()
                }
                .build()
        dialog.show(supportFragmentManager, "KickedOutTipDialog")
    }

    /**
     * Shows the close-tip dialog, where the user either minimizes the room or leaves it. Both
     * choices close the screen.
     */
    private fun showCloseTip() {
        val dialog = RoomCloseTipDialog.newInstance(object : ActionCallback {
            override fun onShow() {
                // Minimizing keeps the room running in the background and closes only this screen.
                // onHide exits the minimized room, leaves the room and closes this screen.
                minimizeRoomManager.onShow()
                RoomBaseStatEvent.reportBtnClick(
                    RoomBaseStatEvent.Btn.CLOSE_ROOM,
                    RoomBaseStatEvent.Result.OPEN
                )
                finish()
            }

            override fun onHide() {
                minimizeRoomManager.onHide()
                leaveRoom(LeaveRoomReason.INITIATIVE)
            }
        })
        dialog.show(supportFragmentManager)
    }

    // ======== 系统回调 ============================================================================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to shareManager so share flows started from this screen receive
        // their callbacks.
        shareManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and opens the close tip instead of finishing directly; other keys go to
        // the default handling.
        return when (event!!.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                showCloseTip()
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // The screen is kept on only while resumed: it is cancelled here and set again in
        // onResume.
        DisplayUtils.cancelKeepScreenOn(this)
    }

    override fun onResume() {
        super.onResume()
        DisplayUtils.keepScreenOn(this)
    }

    // ======= 相关业务处理 =========================================================================

    private fun updateFollowButton() {
        // For a non-owner this only requests the owner's follow state. The button's icon and
        // visibility are set later by setFollowState from onFollowResult. For the owner, the
        // button is hidden.
        if (!memberViewModel.isSelfOwner()) {
            memberViewModel.getOwnerIdOrNull()?.let { followViewModel?.loadUserState(it) }
        } else {
            binding.followBtn.visibility = View.GONE
        }
    }

    /**
     * A secondary state is checked first, so it wins even if isActiveStatus would also match. It
     * hides the video background, follow button and SVGA background, and marks the room hidden. An
     * active state shows the video background and shows the follow button to non-owners. Both use
     * updateRoomLayout; any other state gets applyNormalLayout.
     */
    private fun updateRoomState(state: Int) {
        val isHideRoom = isSecondaryStatus(state)
        when {
            isHideRoom -> {
                isRoomHidden = true
                binding.roomVideoBg.visibility = View.GONE
                binding.followBtn.visibility = View.GONE
                binding.roomSvgaBg.visibility = View.GONE
                updateRoomLayout()
            }
            isActiveStatus(state) -> {
                binding.roomVideoBg.visibility = View.VISIBLE
                binding.followBtn.visibility =
                    if (memberViewModel.isSelfOwner()) View.GONE else View.VISIBLE
                updateRoomLayout()
            }
            else -> {
                binding.roomVideoBg.visibility = View.VISIBLE
                binding.followBtn.visibility =
                    if (memberViewModel.isSelfOwner()) View.GONE else View.VISIBLE
                applyNormalLayout()
            }
        }
    }

    private fun updateRoomLayout(){
        // Anchors the banner to the top of bottomBlur; -1 clears the previous topToBottom
        // constraint so the two anchors do not conflict.
        val layoutMargin = binding.bannerEffectView.layoutParams as ConstraintLayout.LayoutParams
        layoutMargin.topToTop = binding.bottomBlur.id
        layoutMargin.topToBottom = -1

        // The sub-state is re-read here instead of trusting the cache. Sub-state 11 shows the
        // enter-fee and game toolbar views; any other value hides them, and the value is also
        // passed to the game component.
        roomSubState = attrViewModel.getRoomSubState()
        if (roomSubState == 11) {
            binding.roomEnterFee.root.show()
            binding.roomGameToolBar.root.show()
        } else {
            binding.roomEnterFee.root.gone()
            binding.roomGameToolBar.root.gone()
        }
        binding.bottomBlur.visible()
        binding.topBlur.visible()
        sudGameComp?.initGame(roomSubState)
        // Posted to the view's message queue, so the level text becomes visible after the current
        // work on the main thread finishes.
        binding.roomLevelTv.post {
            binding.roomLevelTv.visibility = View.VISIBLE
        }
    }


    /**
     * 普通房间时的布局位置
     */
    private fun applyNormalLayout(){
        // Undoes updateRoomLayout: the banner goes back below the top bar, with topToTop cleared,
        // and the enter-fee, toolbar, blur and level views are hidden.
        val layoutMargin = binding.bannerEffectView.layoutParams as ConstraintLayout.LayoutParams
        layoutMargin.topToBottom = binding.topBarLayout.id
        layoutMargin.topToTop = -1
        binding.roomEnterFee.root.gone()
        binding.roomGameToolBar.root.gone()
        binding.bottomBlur.gone()
        binding.topBlur.gone()
        binding.roomLevelTv.visibility = View.GONE
    }


    private fun showUpgradeAndFinish() {
        showToastRes(com.calviren.misu.R.string.common_room_upgrade)
        finish()
    }

    private fun onCloseClick() {
        showCloseTip()
    }

    private fun onFollowClick() {
        // Does nothing when the owner id is unknown; otherwise the cached isFollowing picks
        // unfollow or follow, and the click is reported with CLOSE or OPEN to match.
        memberViewModel.getOwnerIdOrNull()?.let {
            if (isFollowing) {
                unfollowRoom(it)
                RoomBaseStatEvent.reportBtnClick(
                    RoomBaseStatEvent.Btn.FOLLOWING,
                    RoomBaseStatEvent.Result.CLOSE
                )
            } else {
                subscribeFollow(it)
                RoomBaseStatEvent.reportBtnClick(
                    RoomBaseStatEvent.Btn.FOLLOWING,
                    RoomBaseStatEvent.Result.OPEN
                )
            }
        }
    }

    private fun onKickOut(reason: Long) {
        showKickOutDialog(reason)
    }

    /**
     * Only the second element of the triple is checked. On ROOM_LEAVE with flow info, leaveUI
     * toasts and finishes, while tipRejoin shows the rejoin dialog unless one is already shown
     * under its tag. On ROOM_IN that dialog is dismissed. A null triple falls through and does
     * nothing.
     */
    private fun onRoomStateChanged(data: Triple<RoomState, RoomState, FlowStateInfo?>?) {
        when (data?.second) {
            RoomState.ROOM_LEAVE -> {
                val info = data.third ?: return
                when {
                    info.leaveUI -> {
                        showToastRes(R.string.room_leave)
                        finish()
                    }
                    info.tipRejoin -> {
                        if (supportFragmentManager.findFragmentByTag("RejoinTipDialog") is CommonDialog) return
                        CommonDialog.Builder()
                            .setMessage(ResourceUtils.getString(R.string.room_rejoin_tip))
                            .setPositiveText(ResourceUtils.getString(R.string.room_rejoin))
                            .setOnPositive {
                                flowViewModel.rejoinRoom()
                            }
                            .build()
                            .show(supportFragmentManager, "RejoinTipDialog")
                    }
                    else -> { }
                }
            }
            RoomState.ROOM_IN -> {
                val fragment = supportFragmentManager.findFragmentByTag("RejoinTipDialog")
                if (fragment is CommonDialog)
                    fragment.dismiss()
            }
            else -> { }
        }
    }

    /**
     * The pair is (state, sub-state). An equal pair returns, e.g. cache (1, 0) against (1, 0). A
     * pair like (1, 11) refreshes both caches from attrViewModel and reapplies the layout for the
     * pair's state, and updateRoomLayout then re-reads sub-state 11.
     */
    private fun onRoomPairChanged(data: Pair<Int, Int>) {
        if (data.first == roomState && data.second == roomSubState) return
        roomState = attrViewModel.getRoomState()
        roomSubState = attrViewModel.getRoomSubState()
        updateRoomState(data.first)
    }

    /**
     * 关注状态变化，更新关注按钮
     */
    private fun onFollowResult(it: Result<*>) {
        // A success is expected to carry a Pair of (uid as Number, followed flag as Boolean). It
        // is ignored while the room is hidden, when the user owns the room, or when the uid is not
        // the owner's. Failures are shown as they come.
        if (it is Result.Success) {
            if (isRoomHidden || memberViewModel.isSelfOwner()) return
            val data = it.data as Pair<*, *>
            val followedUid = (data.first as Number).toLong()
            val ownerUid = memberViewModel.getOwnerIdOrNull()
            if (ownerUid == null || followedUid != ownerUid) {
                // 不是主播返回
                return
            }
            val isFollowed = data.second as Boolean
            setFollowState(isFollowed)
        } else if (it is Result.Failure) {
            showFailure(it)
        }
    }

    private fun onRoomInfoChanged(room: WpRoomInfo?) {
        // A missing room or type is ignored and leaves the cache as it is.
        if (room == null || room.type == null) return
        val newState = room.type!!
        // Returns when the type equals the cached roomState, so an unchanged type skips both the
        // layout update and the permission check below. roomState takes the new type, so the pair
        // of the same change (onRoomPairChanged) does not start the room's game a second time.
        if (newState == roomState)
            return
        roomState = newState
        updateRoomState(newState)
        // Without a scene the permission check is skipped; with one, a pair that isAllowed rejects
        // shows the upgrade toast and finishes.
        room.scene ?: return
        if (!RoomInfo.isAllowed(newState, room.scene!!)) {
            showUpgradeAndFinish()
        }
    }

    private fun onAttrUpdate(room: WpRoomInfo) {

    }

    /**
     * Always makes the button visible, so callers must already have ruled out the owner and hidden
     * rooms, as onFollowResult does.
     */
    private fun setFollowState(isFollowed: Boolean) {
        isFollowing = isFollowed
        binding.followBtn.visibility = View.VISIBLE
        binding.followBtn.setImageResource(
            if (isFollowed) {
                R.drawable.icon_ic_follow_people_active
            } else {
                R.drawable.icon_ic_add_people
            }
        )
    }

    /**
     * Receives the owner uid from onFollowClick; only the outcome of the request is shown here,
     * and the button icon is not changed.
     */
    private fun unfollowRoom(roomId: Long) {
        val ret = followViewModel?.unfollowFrom(roomId, FollowOpFrom.ROOM_PAGE) ?: return
        ret.observe(this) { onFollowOpResult(it) }
    }

    private fun onFollowOpResult(it: Result<*>) {
        showFailure(it)
    }

}

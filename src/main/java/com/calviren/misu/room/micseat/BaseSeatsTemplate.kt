/*
 * Abstract fragment that keeps one seat view per seat index, feeds those views from view-model
 * LiveData, and turns each seat tap into a mic-on request, a seat application, a management sheet,
 * a profile card or the gift panel. A subclass registers its views with setSeatView inside
 * bindSeatViews, and initViews then runs initSeatEvents, so click handlers reach only views
 * already in the map. Each seat-info snapshot is pushed into the views, and then calculator
 * scores, game status and combat mute are recomputed from activity-scoped view models shared with
 * other fragments. Shared state is the seat-view map, the cached calculator scores and the view
 * model's pendingIndexes, which mark seats filled locally with AI robot players.
 */
package com.calviren.misu.room.micseat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.room.data.RoomMicStatus
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.misu.App
import com.calviren.misu.message.match.data.RobotUserInfo
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.room.R
import com.calviren.misu.room.apply.SeatApplyViewModel
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.calculator.timing.CalculatorViewModel
import com.calviren.misu.room.chat.data.MessageType
import com.calviren.misu.room.chat.viewmodel.ChatMessageViewModel
import com.calviren.misu.room.combat.CombatViewModel
import com.calviren.misu.room.data.CalState
import com.calviren.misu.room.data.MicApplyOperate
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.data.MicSeatStatus
import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.data.RoomPlayState
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.room.member.RoomMemberInfoFragment
import com.calviren.misu.room.member.viewmodel.RoomMemberViewModel
import com.calviren.misu.room.micseat.decor.GameStatus
import com.calviren.misu.room.micseat.defaults.BaseDefaultSeatView
import com.calviren.misu.room.micseat.dialog.FollowGuideDialog
import com.calviren.misu.room.micseat.operate.OwnerEmptySeatOperateFragment
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.stat.RoomBaseStatEvent
import com.calviren.misu.room.stat.RoomQualityStatEvent
import com.calviren.misu.room.sud.SudGameViewModel
import com.calviren.misu.room.util.getMicOperateText
import app.bag.BagModule
import app.bag.data.SendBagGiftNotify
import app.emotion.EmotionModule
import profile.module.ProfileModule
import profile.decor.model.BaseDecor
import chat.message.content.ChatMessage
import chat.message.content.EmotionMessageContent
import chat.message.content.WelcomeMsgContent
import room.member.action.MemberInfoSource
import app.room.data.model.MicSeatInfo
import app.statistics.event.MicOnEvent
import app.ui.util.setOnThrottledClickDelayed
import app.network.model.ApiResponse
import app.resource.ResourceUtils
import app.result.Result2
import app.result.lazyNone
import app.room.model.isActiveStatus
import app.room.model.isSecondaryStatus
import app.ui.toast.showToast
import app.ui.toast.showToastRes

/**
 * SV is the seat view stored for each index and VM supplies seat data and seat operations;
 * setSeatView makes this fragment each view's memberInfoListener, which is how views reach the
 * MemberInfoSource methods below.
 */
abstract class BaseSeatsTemplate<SV : BaseSeatView, VM : BaseSeatsTemplateViewModel> : BaseFragment, MemberInfoSource {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Keyed by MicIndex.index and filled only by setSeatView, so registering a second view for the
     * same index replaces the first; every loop over it updates each view on its own, so HashMap
     * order does not matter.
     */
    private val micSeatViews = HashMap<Int, SV>()
    abstract val viewModel: VM
    /**
     * Fragment-scoped, unlike the activityViewModels fields below, which are shared with other
     * fragments of the same activity, so play state, game state and chat state set elsewhere are
     * seen here.
     */
    val memberViewModel: RoomMemberViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    /**
     * Obtained lazily and used only through safe calls, so when the module returns null, the
     * observers and requests that depend on it are skipped.
     */
    private val emotionViewModel by lazyNone { EmotionModule.obtainViewModel(this) }
    private val chatMessageViewModel: ChatMessageViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    private val userDecorViewModel by lazyNone { ProfileModule.getAlbumViewModel(this) }
    val sudGameViewModel: SudGameViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    private val calculatorViewModel: CalculatorViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    private val combatViewModel: CombatViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    private val seatApplyViewModel: SeatApplyViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    private val attrViewModel: RoomAttrViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    private val bagViewModel by lazyNone { BagModule.provideViewModel(this) }
    /**
     * Last score map from the calculator, keyed by uid; it is replaced by an empty map when the
     * calculator state turns STOP or READY, so the previous round's scores are not shown.
     */
    private var cacheCalScore: Map<Long, Long> = mutableMapOf()
    /**
     * Implementations must call setSeatView for every seat here, because initSeatEvents runs right
     * after and only sees views already registered.
     */
    abstract fun bindSeatViews()

    /**
     * If the requested seat is empty it is tapped; otherwise the first unlocked empty seat is
     * tapped, else a "full" toast is shown. Example: seat 3 is occupied and seat 5 is the first
     * free one, so seat 5 is tapped; going through onSeatClick keeps role and mic-status rules in
     * force.
     */
    private fun onAutoSeat(joinIndex: Int) {
        if (viewModel.querySeatInfo(MicIndex.fromIndex(joinIndex)).isNoUser()) {
            getSeatView(joinIndex)?.let {
                onSeatClick(it)
            }
        } else {
            val index = viewModel.getFirstUnlockEmptyMicSeatIndex()
            if (index != null) {
                getSeatView(index.index)?.let {
                    onSeatClick(it)
                }
            } else {
                showToastRes(R.string.room_mic_seat_is_full)
            }
        }
    }

    /**
     * Returns null for indexes with no registered view; callers use ?.let, so updates for unbound
     * seats are dropped.
     */
    fun getSeatView(index: Int): SV? = micSeatViews[index]
    /**
     * Order matters: binding must come before initSeatEvents, which only walks views already in
     * the map.
     */
    override fun initViews() {
        bindSeatViews()
        initSeatEvents()
        tryShowFollowGuide()
    }


    /**
     * Falls back to room id 0 when room info is not loaded yet.
     */
    override fun loadData() {
        viewModel.getMicSeatsInfo()
        seatApplyViewModel.getMicSeatApplyInfo(attrViewModel.getRoomInfo()?.roomId ?: 0)
    }

    /**
     * Open for subclasses; an override that skips super leaves the seats with no click handler.
     */
    open fun initSeatEvents() {
        micSeatViews.forEach {
            it.value.let { sv ->
                sv.setOnThrottledClickDelayed {
                    onSeatClick(sv)
                }
            }
        }
    }

    /**
     * Hands back the LiveData from seatOperate without observing it, so the caller decides whether
     * to react to the result.
     */
    fun onSeatMicOn(index: MicIndex, micUid: Long): LiveData<Result2<ApiResponse<Any>>> {
        return viewModel.seatOperate(MicOperate.MIC_ON, index, micUid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Auto-seating runs only when the fragment was created with arguments; the index is a raw
        // seat index resolved through MicIndex.fromIndex.
        val index = arguments?.getInt("extra_mic_index")
        index?.let {
            onAutoSeat(it)
        }
    }

    override fun observeViewModel() {
        // Every seat-operation result shows a toast, but only when getMicOperateText has text for
        // the operation, and each result is also reported as a quality stat event.
        viewModel.resultData.observe(viewLifecycleOwner) {
            when (it.rlt) {
                is Result2.Success<*> -> getMicOperateText(it.op)?.let { op ->
                    showToast(ResourceUtils.getString(R.string.room_mic_seat_op_success, op))
                }

                is Result2.Failure -> {
                    getMicOperateText(it.op)?.let { op ->
                        showToast(ResourceUtils.getString(R.string.room_mic_seat_op_failed, op))
                    }
                }
            }
            // Reported for every MIC_ON result, whether it succeeded or failed.
            if (it.op == MicOperate.MIC_ON) {
                MicOnEvent().report()
            }

            RoomQualityStatEvent.create(RoomQualityStatEvent.Action.MIC_SEAT_OP)
                .apply {
                    op.set(it.op)
                    micSeatIndex.set(it.index)
                    opUid.set(it.uid)
                    // Only Result2.Success counts as SUCCESS; any other result is recorded as
                    // FAILED, and for a Failure its statError is attached as well.
                    result.set(if (it.rlt is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                    (it.rlt as? Result2.Failure)?.let { failure ->
                        error.set(failure.error.statError)
                    }
                }.report()

        }
        // Each snapshot maps seat index to seat info, and keys with no registered view are
        // ignored; the derived badges, game status and mute state are then recomputed, because
        // they read the micSeatInfo just written into the views.
        viewModel.micSeatsInfoData.observe(viewLifecycleOwner) { seatsInfo ->
            seatsInfo.forEach {
                getSeatView(it.key)?.handleMicSeatInfo(it.value)
            }
            // The host entry may be missing; trySendHostWelcomeMessage still marks chat as active
            // in that case.
            trySendHostWelcomeMessage(seatsInfo[MicIndex.HOST.index])
            updateCalCount()
            changeGameStatus()
            changeCombatStatus(combatViewModel.playState.value)
            // A host seat with micUid 0 has nobody on it, which triggers another follow-guide
            // attempt.
            if (viewModel.getSeatInfo(MicIndex.HOST).micUid == 0L) {
                tryShowFollowGuide()
            }
        }
        // Each changed entry carries a seat index and its speaking flag, which is passed to that
        // seat's view.
        viewModel.changedSeats.observe(viewLifecycleOwner) { speakingList ->
            speakingList.forEach {
                getSeatView(it.index)?.onSeatSelect(it.speaking)
            }
        }

        viewModel.refreshSignal.observe(viewLifecycleOwner) {
            showMicSeatListenedDialog()
        }
        viewModel.micIndexData.observe(viewLifecycleOwner) {//收到邀请
            // The dialog's accept and reject buttons send MIC_ACCEPT_INVITE or MIC_REJECT_INVITE
            // for this same index with the local uid.
            showMicSeatInviteDialog(it)
        }
        // Null previews are ignored, and the sender's seat is found by uid; a sender who is not
        // seated maps to MIC_OFF, so no view shows the emotion.
        emotionViewModel?.previewEmotion?.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val seatView = getSeatViewByUid(it.fromUid)
            seatView?.onSeatEvent(it)
        }
        emotionViewModel?.selectedEmotion?.observe(viewLifecycleOwner) {
            // Only the local user's own selection is sent as an EMOTION_RESULT chat message, so
            // each client sends its own result and does not repeat anyone else's.
            if (it.fromUid == ProfileModule.getCachedUid()) {
                chatMessageViewModel.sendChatMessage(
                    ChatMessage.create(
                        MessageType.EMOTION_RESULT, EmotionMessageContent(
                            it.emotionInfo.id, it.resultIndex, it.emotionInfo.type
                        )
                    )
                )
            }
        }
        // A new score map replaces the cache and the badges are redrawn at once.
        calculatorViewModel.getRecordsData().observe(viewLifecycleOwner) { scores ->
            cacheCalScore = scores
            updateCalCount()
        }
        // Only the state half of the pair is used; STOP or READY clears the cached scores before
        // the redraw.
        calculatorViewModel.getStateData().observe(viewLifecycleOwner) { (state, _) ->
            if (state == RoomPlayState.STOP.value || state == RoomPlayState.READY.value) {
                cacheCalScore = mutableMapOf()
            }
            updateCalCount()
        }
        combatViewModel.playState.observe(viewLifecycleOwner) {
            changeCombatStatus(it)
        }
        viewModel.uidData.observe(viewLifecycleOwner) {
            showFollowGuideDialog(it)
        }
        sudGameViewModel.getGameStateData().observe(viewLifecycleOwner) {
            changeGameStatus()
        }
        //监听背包赠送事件
        bagViewModel?.bagSnapshot?.observe(viewLifecycleOwner) { sendBagGiftNotify ->
            handleSendBagGiftNotify(sendBagGiftNotify)
        }

        // Both branches tap the first unlocked empty seat when one exists. They differ only when
        // every seat is taken: in NORMAL mic status (or with no room info) a "full" toast is
        // shown, while in any other status MIC_ON is sent directly for MIC_1 with the local uid.
        chatMessageViewModel.loadingState.observe(viewLifecycleOwner) {
            val micStatus = attrViewModel.getRoomInfo()?.micStatus
            if (micStatus == null || micStatus == RoomMicStatus.NORMAL.status) {
                val index = viewModel.getFirstUnlockEmptyMicSeatIndex()
                if (index != null) {
                    getSeatView(index)?.let {
                        onSeatClick(it)
                    }
                } else {
                    showToastRes(R.string.room_mic_seat_is_full)
                }
            } else {
                val index = viewModel.getFirstUnlockEmptyMicSeatIndex()
                if (index != null) {
                    getSeatView(index)?.let {
                        onSeatClick(it)
                    }
                } else {
                    viewModel.seatOperate(
                        MicOperate.MIC_ON,
                        MicIndex.MIC_1,
                        ProfileModule.getCachedUid()
                    )
                }
            }
        }
        // This observes with viewLifecycleOwner, so a recreated view replaces the earlier observer.
        sudGameViewModel.getAiPlayerClearData().observe(viewLifecycleOwner) {
            // Runs removeAllAiPlayerAvatar, which clears every seat listed in pendingIndexes.
            removeAllAiPlayerAvatar()
        }
        sudGameViewModel.getAiPlayersData().observe(viewLifecycleOwner) {
            showAiPlayerAvatar(it)
        }
    }

    private fun tryShowFollowGuide() {
        //显示关注引导弹窗
        viewModel.tryShowFollowGuide()
    }

    /**
     * Only BaseDefaultSeatView views get a score. While the calculator is STARTING, a seat gets
     * its cached score, or 0 when it has no record or no user; otherwise null is passed. Example:
     * cache {42→7}, so the seat of uid 42 gets 7 and the seat of uid 43 gets 0.
     */
    private fun updateCalCount() {
        micSeatViews.forEach {
            (it.value as? BaseDefaultSeatView)?.let { v ->

                if (calculatorViewModel.getStateData().value != null && calculatorViewModel.getStateData().value!!.first == CalState.STARTING.value) {
                    val uid = v.micSeatInfo?.micUid
                    if (uid != null && cacheCalScore.containsKey(uid)) {
                        v.onSeatUid(cacheCalScore[uid])
                    } else {
                        v.onSeatUid(0L)
                    }
                } else {
                    v.onSeatUid(null)
                }

            }
        }
    }

    /**
     * Any non-null play state other than STOP passes true to onSeatMute on every seat; null or
     * STOP passes false.
     */
    private fun changeCombatStatus(playStatus: Int?) {
        micSeatViews.forEach {
            if (playStatus != null && playStatus != RoomPlayState.STOP.value) {
                it.value.onSeatMute(true)
            } else {
                it.value.onSeatMute(false)
            }
        }
    }


    /**
     * isForceMic needs an active room type and a scene of 11 or 12. Seated uids are compared as
     * strings with the game's player list. A listed seat gets GAMING while a game runs and JOIN
     * otherwise; every other seat gets NORMAL. The same status value goes to both onSeatState and
     * onSeatIndex.
     */
    private fun changeGameStatus() {
        val isForceMic =
            isActiveStatus(roomService.stateFlow.roomInfo?.type)
                    && (roomService.stateFlow.roomInfo?.scene == 11 || roomService.stateFlow
                .roomInfo?.scene == 12)
        val isGaming = sudGameViewModel.isGaming()
        val micOnList = sudGameViewModel.getPlayerUids()
        micSeatViews.forEach {
            val view = it.value
            val uid = (view as BaseDefaultSeatView).micSeatInfo?.micUid
            val status = if (isForceMic && micOnList.contains(uid.toString())) {
                if (isGaming) GameStatus.GAMING else GameStatus.JOIN
            } else {
                GameStatus.NORMAL
            }
            view.onSeatState(status.status)
            view.onSeatIndex(status.status)
        }
    }

    /**
     * Passes the call unchanged to the inherited implementation.
     */
    override fun getMembersInfo(ids: Set<Long>, callback: (Map<Long, RoomMember>) -> Unit) {
        super.getMembersInfo(ids, callback)
    }

    /**
     * Each call adds a new observer to the returned LiveData; only Success reaches the callback,
     * and because the observer is bound to the view lifecycle, a result that arrives after the
     * view is destroyed is not delivered.
     */
    override fun getMemberInfo(uid: Long, callback: (RoomMember) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            if (it is Result2.Success) callback(it.data)
        }
    }

    override fun mentionUser(uid: Long, name: String) {
        super.mentionUser(uid, name)
    }

    /**
     * If the decoration view model is null, the callback is never called; otherwise every Result2,
     * failures included, is passed through.
     */
    override fun getAvatarFrame(
        uid: Long,
        callback: (Result2<BaseDecor>) -> Unit
    ) {
        userDecorViewModel?.getDecorations(uid, DecorType.AVATAR_FRAME, false)
            ?.observe(viewLifecycleOwner) {
                callback(it)
            }
    }

    /**
     * Passes the call unchanged to the inherited implementation.
     */
    override fun getUserBubblePath(uid: Long, callback: (String, Long) -> Unit) {
        super.getUserBubblePath(uid, callback)
    }


    /**
     * Shown in the activity's fragment manager rather than childFragmentManager, so the dialog
     * belongs to the activity, not to this fragment.
     */
    private fun showFollowGuideDialog(uid: Long) {
        FollowGuideDialog::class.java
            .newInstance()
            .apply {
                arguments = Bundle().apply {
                    putLong("extra_uid", uid)
                }
            }.show(requireActivity().supportFragmentManager)
    }

    /**
     * The chat active flag limits this to the first pass that finds chat inactive with a logged-in
     * user; the flag is set before any checks, so later snapshots skip it. The host is the seated
     * uid, or else the room owner, or else 0. Example: host seat empty, owner 42, local user 7, so
     * the welcome appears as sent by 42.
     */
    private fun trySendHostWelcomeMessage(hostInfo: MicSeatInfo?) {
        if (!chatMessageViewModel.isActive() && ProfileModule.getCurrentUser() != null) {
            chatMessageViewModel.setActive(true)
            hostInfo?.let {
                // No welcome when room info is missing or the room type is secondary.
                if (roomService.stateFlow.roomInfo != null && !isSecondaryStatus(roomService.stateFlow.roomInfo!!.type)) {
                    val hostUid = it.micUid.takeIf { it != 0L } ?: roomService.stateFlow.roomInfo?.owner ?: 0L
                    if (hostUid != 0L && hostUid != ProfileModule.getCachedUid()) {
                        ProfileModule.getCurrentUser()?.let { user ->
                            val welcomeMessage = MessageType.WELCOME.let {
                                ChatMessage(
                                    roomService.stateFlow.roomInfo?.roomId ?: 0L,
                                    hostUid,
                                    App.getInstance().getServerTimeMillis() + 10,
                                    it,
                                    WelcomeMsgContent(
                                        ResourceUtils.getString(R.string.room_host_welcome_message),
                                        "@${user.name}"
                                    )
                                )
                            }
                            // The message is handed to addMessages, not to sendChatMessage as the
                            // emotion results are.
                            chatMessageViewModel.addMessages(listOf(welcomeMessage))
                        }
                    }
                }

            }
        }
    }

    /**
     * The positive action is empty, so the dialog only informs and changes nothing.
     */
    private fun showMicSeatListenedDialog() {
        CommonDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.room_mic_seat_listened_tip))
            .setOnPositive {
            }.build().show(childFragmentManager, "MicSeatListenedDialog")
    }

    private fun showMicSeatInviteDialog(index: MicIndex) {
        CommonDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.room_mic_seat_invite_tip))
            .setPositiveText(ResourceUtils.getString(com.calviren.misu.R.string.common_accept))
            .setOnPositive {
                viewModel.seatOperate(
                    MicOperate.MIC_ACCEPT_INVITE,
                    index,
                    ProfileModule.getCachedUid()
                )

            }.setNegativeText(ResourceUtils.getString(com.calviren.misu.R.string.common_reject))
            .setOnNegative {
                viewModel.seatOperate(
                    MicOperate.MIC_REJECT_INVITE,
                    index,
                    ProfileModule.getCachedUid()
                )
            }.build().show(childFragmentManager, "MicSeatInviteDialog")
    }

    /**
     * The index and listener are set before the view is stored, so any later click or member
     * lookup from the view already has both.
     */
    fun setSeatView(index: MicIndex, seatView: SV) {
        seatView.index = index
        seatView.memberInfoListener = this
        micSeatViews[index.index] = seatView
    }

    private fun getSeatView(index: MicIndex): SV? {
        // MIC_OFF means "not on any seat", so it never resolves to a view.
        if (index == MicIndex.MIC_OFF) return null
        return getSeatView(index.index)
    }

    fun getSeatViewByUid(uid: Long): SV? {
        // Before the fragment is attached, or after it is detached, no seat is returned, so late
        // emotion previews are dropped.
        if (!isAdded) return null
        val index = viewModel.findMicIndex(uid)
        return getSeatView(index)
    }

    /**
     * An empty seat (or one with no info) leads to host, manager or regular-member handling; the
     * local user's own seat opens the member card; any other occupied seat opens the gift panel.
     * The click stat at the end is skipped only by the early returns.
     */
    open fun onSeatClick(seatView: SV) {
        val indexInRoom = seatView.index
        val seatInfo = seatView.micSeatInfo
        val micStatus = attrViewModel.getRoomInfo()?.micStatus
        val roomId = attrViewModel.getRoomInfo()?.roomId
        val isMicSeatStatusNormal = micStatus == null || micStatus == RoomMicStatus.NORMAL.status
        when {
            (seatInfo == null || seatInfo.isNoUser()) -> {
                when {
                    //主持人麦位只有房主或者管理员才可以坐
                    (indexInRoom == MicIndex.HOST) -> {
                        // Both allowed roles sit directly in NORMAL mic status and send a seat
                        // application in any other status.
                        if (memberViewModel.isSelfMember() || memberViewModel.isSelfOwner()) {
                            if (isMicSeatStatusNormal) {
                                //房主自己上麦
                                viewModel.seatOperate(
                                    MicOperate.MIC_ON,
                                    indexInRoom,
                                    ProfileModule.getCachedUid()
                                )
                            } else {
                                seatApplyViewModel.applyMicSeatOperation(
                                    roomId ?: 0,
                                    MicApplyOperate.MIC_APPLY.op,
                                    ProfileModule.getCachedUid(),
                                    indexInRoom.index
                                )
                            }

                        } else {
                            // Other users tapping the empty host seat get nothing, not even the
                            // click stat report.
                            return
                        }
                    }
                    //点击其他空麦位
                    memberViewModel.isSelfManager() -> {
                        OwnerEmptySeatOperateFragment::class.java
                            .newInstance()
                            .apply {
                                arguments = Bundle().apply {
                                    putSerializable("extra_mic_seat_index", indexInRoom)
                                }
                            }
                            .show(childFragmentManager)
                    }
                    //点击其他空麦位的比赛人员申请席位
                    else -> {
                        // In application mode, a user who already holds an application index above
                        // 0 cannot apply again, and the tap is ignored without a stat report.
                        if (!isMicSeatStatusNormal && seatApplyViewModel.myApplyIndex.value != null && seatApplyViewModel.myApplyIndex.value!! > 0) {
                            return
                        }
                        if (isMicSeatStatusNormal) {
                            //直接上麦
                            viewModel.seatOperate(
                                MicOperate.MIC_ON,
                                indexInRoom,
                                ProfileModule.getCachedUid()
                            ).observe(viewLifecycleOwner) {
                                //上麦失败提示
                                if (it is Result2.Failure && viewModel.findMicIndex(
                                        ProfileModule.getCachedUid()
                                    ) == MicIndex.MIC_OFF
                                ) {
                                    // The toast appears only if the local user is still off every
                                    // seat after the failure, so a user already seated elsewhere
                                    // sees no error.
                                    showToastRes(R.string.room_seat_mic_on_failed)
                                }
                            }
                        } else {
                            // Applies for this seat index with room id 0 when room info is
                            // missing; the toasts below depend on the local user still being off
                            // every seat.
                            seatApplyViewModel.applyMicSeatOperation(
                                roomId ?: 0,
                                MicApplyOperate.MIC_APPLY.op,
                                ProfileModule.getCachedUid(),
                                indexInRoom.index
                            ).observe(viewLifecycleOwner) {
                                //仅未在麦上时提示
                                when (it) {
                                    is Result2.Success<*> -> {
                                        if (viewModel.findMicIndex(ProfileModule.getCachedUid()) == MicIndex.MIC_OFF) {
                                            showToastRes(R.string.room_apply_operation_success)
                                        }
                                    }

                                    else -> {
                                        if (viewModel.findMicIndex(ProfileModule.getCachedUid()) == MicIndex.MIC_OFF) {
                                            showToastRes(R.string.room_apply_send_failed)
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
            //点击自己的麦位弹出麦位信息
            seatInfo.micUid == ProfileModule.getCachedUid() -> {
                    // Opens the local user's own card with both uid and seat index, so the card
                    // knows which seat it concerns.
                    RoomMemberInfoFragment::class.java
                        .newInstance()
                        .apply {
                            arguments = Bundle().apply {
                                putLong("extra_uid", seatInfo.micUid)
                                putSerializable("extra_mic_seat_index", indexInRoom)
                            }
                        }.show(childFragmentManager)
            }
            else -> onGiftIconClick(seatInfo.micUid)
        }
        // Reported for every tap that reaches here, including the own-seat card and the gift panel
        // path.
        RoomBaseStatEvent.reportBtnClick(
            RoomBaseStatEvent.Btn.MIC_POS
        )

    }

    private fun onGiftIconClick(uid: Long) {
        // Opens in the activity's fragment manager for the tapped user, so a seat tap on another
        // user reports both MIC_POS and GIFT_ENTRANCE.
        RoomGiftPanelFragment::class.java
            .newInstance()
            .apply {
                arguments = Bundle().apply {
                    putLong("extra_uid", uid)
                }
            }
            .show(requireActivity().supportFragmentManager)
        RoomBaseStatEvent.reportBtnClick(
            RoomBaseStatEvent.Btn.GIFT_ENTRANCE
        )
    }

    /**
     * Seats with no uid or uid 0 are skipped. Recipient seats refresh member info and avatar
     * frame; any seated non-recipient triggers a refresh with the recipient set. Example: seats
     * hold 1, 2 and 3 and the recipients are {2}, so seat 2 refreshes, syncUids is {1, 3}, and
     * refreshReceiverBagUsers gets {2}.
     */
    private fun handleSendBagGiftNotify(sendGiftNotify: SendBagGiftNotify) {
        val syncUids: MutableSet<Long> = mutableSetOf()
        micSeatViews.forEach {
            val uid = it.value.micSeatInfo?.micUid
            if (uid == null || uid == 0L) {
                return@forEach
            }
            if (!sendGiftNotify.toUidSet.contains(uid)) {
                syncUids.add(uid)
            } else {
                //送礼
                it.value.showMemberInfo(uid)
                it.value.showAvatarFrame(uid)
            }
        }
        if (syncUids.size > 0) {
            bagViewModel?.refreshReceiverBagUsers(sendGiftNotify.toUidSet)
        }
    }

    /**
     * Undoes showAiPlayerAvatar for each pending seat by clearing its name, showing empty info and
     * nulling micSeatInfo, then empties the list so the next batch starts from no robot seats.
     */
    private fun removeAllAiPlayerAvatar() {
        viewModel.pendingIndexes.forEach { idx ->
            getSeatView(idx)?.onSeatName("")
            getSeatView(idx)?.showOnSeat(MicSeatInfo.createEmpty())
            getSeatView(idx)?.micSeatInfo = null
        }
        viewModel.pendingIndexes.clear()
    }

    /**
     * Each robot takes the first unlocked empty seat not already pending, and its index is
     * recorded at once, so the next robot in the same list skips it. Example: free seats 2 and 4
     * with three robots give seats 2 and 4, and the third robot gets none.
     */
    private fun showAiPlayerAvatar(list: List<RobotUserInfo>) {
        list.forEach {
            //找到第一个解锁的空麦 + 去除pending列表中已经上过麦的索引
            viewModel.getFirstUnlockEmptyMicSeatIndex(viewModel.pendingIndexes)
                ?.let { index ->
                    viewModel.pendingIndexes.add(index.index)
                    getSeatView(index)?.onSeatName(it.avatar)
                    // The seat is given local seat info with the robot's uid, NORMAL status and
                    // the device clock, so changeGameStatus and updateCalCount read the robot's
                    // uid from this view.
                    getSeatView(index)?.micSeatInfo = MicSeatInfo(it.uid, MicSeatStatus.NORMAL.status, System.currentTimeMillis())
                }
        }
    }
}

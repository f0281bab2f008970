/*
 * Drives the room PK overlay: a full progress panel with team names, ids, scores, a countdown and
 * the top gift givers, plus a drag widget that shows either the invite entry or a compact score
 * bar. Data arrives through LiveData observers registered in onCreate. Each score update first
 * goes through applyScoreInfo, which records playState and shows or hides the overlay; then, while
 * a non-default mode is STARTING, bindPkInfo fills the panel and starts the countdown. pkStatus,
 * read from micConfig, gates every path that shows the overlay, and playState decides whether the
 * invite countdown or the PK countdown drives the timer views.
 */
package com.calviren.misu.room.pk

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.resource.ResourceUtils
import app.room.model.isActiveStatus
import app.room.model.isNeverActive
import app.route.Router
import app.util.DisplayUtils
import app.util.FormatUtils
import app.widget.IntCombiner
import profile.module.ProfileModule
import app.room.binding.PkDragBinding
import app.room.binding.RoomActivityBinding
import app.room.factory.RoomViewModelFactory
import app.room.micseat.viewmodel.SeatsViewModel
import app.room.data.model.MicSeatInfo
import room.pk.data.RoomConstants
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.frame.commonui.fresco.NetworkImageView
import com.calviren.frame.mvvm.view.ViewComponent
import com.calviren.frame.mvvm.viewmodel.activityViewModels
import com.calviren.frame.mvvm.viewmodel.viewModels
import com.calviren.misu.App
import com.calviren.misu.room.R
import com.calviren.misu.room.attr.viewmodel.RoomAttrViewModel
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.calviren.misu.room.data.RoomPlayMode
import com.calviren.misu.room.data.RoomPlayState
import com.calviren.misu.room.gift.RoomGiftPanelFragment
import com.calviren.misu.room.sdk.data.MicIndex
import com.calviren.misu.room.sdk.service.roomService

class RoomPKComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: PkDragBinding,
    val bindingRoot: RoomActivityBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Source of the PK score, result, invitation and countdown LiveData, and owner of the tick
     * timer that startTiming and stopTiming control.
     */
    private val roomPKCompViewModel: RoomPKCompViewModel by activityViewModels { RoomViewModelFactory() }
    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }
    private val seatViewModel: SeatsViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Three slots per side, filled in initViews in rank order one, two, three, so index i in
     * updateGiftAvatars is the i-th gift user of that side.
     */
    private val redGiftAvatars: MutableList<NetworkImageView> = mutableListOf()
    private val blueGiftAvatars: MutableList<NetworkImageView> = mutableListOf()

    /**
     * Raw value from micConfig; whenever isNeverActive or isActiveStatus holds for it, showPkView
     * and refreshInvitation hide the overlay instead of showing it.
     */
    private var pkStatus: Int = 1
    /**
     * Both ids stay 0 until bindPkInfo assigns them, and the avatar taps compare them against the
     * current room to choose between navigating and opening the gift panel.
     */
    private var redRoomId = 0L
    private var blueRoomId = 0L
    /**
     * Changed only in applyScoreInfo; it is read by the drawing-order listener and decides when
     * animateAvatars runs.
     */
    private var redLeading = true
    /**
     * Starts at STOP so the invite flow can run before any score arrives; once a score marks it
     * STARTING, the invite timer stops updating its views.
     */
    private var playState = RoomPlayState.STOP.value
    /**
     * Zero means both drag avatars sit at their layout positions; any other value means they are
     * currently swapped by that many pixels.
     */
    private var avatarOffset = 0f

    /**
     * Read by the drawing-order listener each time the drag widget draws, so it always reflects
     * the latest leader.
     */
    fun isRedLeading(): Boolean {
        return redLeading
    }

    /**
     * initViews runs before observeViewModels because LiveData can deliver a stored value as soon
     * as an observer is added, and updateGiftAvatars indexes slots 0 to 2 of lists that initViews
     * fills. Only the host asks the view model for the invitation list on creation.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModels()
        if (seatViewModel.findMicIndex(ProfileModule.getCachedUid()) == MicIndex.HOST) {
            roomPKCompViewModel.inviteRoom(attrViewModel.getRoomInfo()?.roomId ?: 0)
        }
    }

    /**
     * A new intent can mean a different room, so the overlay is hidden and the timer stopped until
     * fresh score data shows it again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        hidePkView()
    }

    /**
     * If the viewer is in another room, tapping the red avatar joins the red room; if already in
     * it, the gift panel opens with no arguments.
     */
    private fun onRedAvatarClick(view: View) {
        if (roomService.stateFlow.currentRoomId != redRoomId) {
            enterRoom(redRoomId)
        } else {
            val giftPanelFragment: BaseDialogFragment = RoomGiftPanelFragment::class.java.newInstance()
            giftPanelFragment.arguments = null
            giftPanelFragment.show(getFragmentManager())
        }
    }

    /**
     * Mirror of the red handler, keyed on blueRoomId.
     */
    private fun onBlueAvatarClick(view: View) {
        if (roomService.stateFlow.currentRoomId != blueRoomId) {
            enterRoom(blueRoomId)
        } else {
            val giftPanelFragment: BaseDialogFragment = RoomGiftPanelFragment::class.java.newInstance()
            giftPanelFragment.arguments = null
            giftPanelFragment.show(getFragmentManager())
        }
    }

    private fun onCollapseClick(view: View) {
        setExpanded(false)
    }

    private fun onExpandClick(view: View) {
        setExpanded(true)
    }

    /**
     * The invitation dialog is built through the router and shown only if the path resolves. It
     * gets the current invite list from the view model, which can be null before any list has
     * loaded.
     */
    private fun onInviteClick(view: View) {
        val roomPKInvitationFragment =
            Router.instance.newTarget("/room/pk/invitation") as BaseDialogFragment?
        if (roomPKInvitationFragment != null) {
            val arguments = Bundle()
            arguments.putParcelable("extra_invite_list", roomPKCompViewModel.inviteLiveData.value)
            roomPKInvitationFragment.arguments = arguments
            roomPKInvitationFragment.show(getFragmentManager())
        }
    }

    /**
     * Always walks exactly three slots per side. Users after the third are ignored, and slots past
     * the end of a shorter list get an empty URL rather than keeping an earlier user's avatar.
     * With two red users and none on blue, red slots 0 and 1 get avatars and all three blue slots
     * are blanked.
     */
    private fun updateGiftAvatars(redUserList: List<PKGiftUser>, blueUsers: List<PKGiftUser>) {
        for (i in 0 until 3) {
            if (i < redUserList.size) {
                redGiftAvatars[i].setImageUrl(redUserList[i].avatar)
            } else {
                redGiftAvatars[i].setImageUrl("")
            }
            if (i < blueUsers.size) {
                blueGiftAvatars[i].setImageUrl(blueUsers[i].avatar)
            } else {
                blueGiftAvatars[i].setImageUrl("")
            }
        }
    }

    /**
     * Does nothing while no activity is attached. The request carries the target room id and the
     * PK_PROGRESS join source.
     */
    private fun enterRoom(roomId: Long) {
        activity?.let {
            val entity = Router.instance.buildRequest(it, "/room")
                .putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.PK_PROGRESS.from))
            entity.navigate()
        }
    }

    private fun initViews() {
        // The panel width is the screen width minus 30dp, and the height keeps a fixed 195:330
        // ratio using integer division; on a 1080 px screen where 30dp is 90 px, the width is 990
        // and the height is 990 * 195 / 330 = 585.
        val layoutWidth = DisplayUtils.screenWidth() - DisplayUtils.dpToPx(30f)
        val layoutHeight = layoutWidth * 195 / 330
        binding.pkProgressView.root.apply {
            val params = layoutParams
            params.height = layoutHeight
            params.width = layoutWidth
        }
        binding.pkProgressView.minIv.setOnClickListener(this::onCollapseClick)
        // Insertion order sets the rank of each slot, so these adds must stay in one, two, three
        // order.
        redGiftAvatars.add(binding.pkProgressView.redGiftLayout.oneAvatar)
        redGiftAvatars.add(binding.pkProgressView.redGiftLayout.twoAvatar)
        redGiftAvatars.add(binding.pkProgressView.redGiftLayout.threeAvatar)
        blueGiftAvatars.add(binding.pkProgressView.blueGiftLayout.oneAvatar)
        blueGiftAvatars.add(binding.pkProgressView.blueGiftLayout.twoAvatar)
        blueGiftAvatars.add(binding.pkProgressView.blueGiftLayout.threeAvatar)

        binding.pkProgressView.teamAAvatar.setOnClickListener(this::onRedAvatarClick)
        binding.pkProgressView.teamBAvatar.setOnClickListener(this::onBlueAvatarClick)

        // Reverse the drawing order of the avatars while blue is leading
        binding.pkDragView.binding.zOrderLayout.childDrawingOrderListener = object : IntCombiner {
            // With two children, the order is 0,1 while red leads and 1,0 while blue leads, which
            // puts the other child on top.
            override fun combine(childCount: Int, i: Int): Int {
                return if (!isRedLeading()) {
                    childCount - i - 1
                } else {
                    i
                }
            }
        }

        binding.pkDragView.binding.pkInviteCl.setOnClickListener(this::onInviteClick)
        binding.pkDragView.binding.pkIv.setOnClickListener(this::onExpandClick)
        // When micConfig has no value yet, the status defaults to 0; the overlay is hidden from
        // the start if that status is never-active or active.
        pkStatus = attrViewModel.micConfig.value?.first ?: 0
        if (isNeverActive(pkStatus) || isActiveStatus(pkStatus)) {
            binding.root.visibility = View.GONE
        }
    }

    /**
     * Collapsing shows the small drag widget with its expand icon and anchors the PK container
     * below the top bar. Expanding does the reverse: it resets the widget position, shows the full
     * panel and pins the container to the parent top. The layout params are changed in place.
     */
    private fun setExpanded(expanded: Boolean) {
        if (!expanded) {
            binding.pkDragView.showPkWidget()
            binding.pkProgressView.root.visibility = View.GONE
            binding.pkDragView.binding.pkIv.visibility = View.VISIBLE
            val params = bindingRoot.roomPk.root.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.topToBottom = bindingRoot.topBarLayout.id
        } else {
            binding.pkDragView.resetPkWidgetPosition()
            binding.pkProgressView.root.visibility = View.VISIBLE
            binding.pkDragView.binding.pkIv.visibility = View.GONE
            val params = bindingRoot.roomPk.root.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        }
    }

    private fun observeViewModels() {
        // Each list of PK results opens the result dialog, so every emitted value produces a
        // dialog.
        roomPKCompViewModel.roomPkInfoListLiveData.observe(getLifecycleOwner()) { roomPkInfoList ->
            showPkResultDialog(roomPkInfoList)
        }
        // applyScoreInfo must run first: it sets playState and visibility, and bindPkInfo runs
        // only under the same non-default, STARTING condition that applyScoreInfo requires before
        // it shows the view.
        roomPKCompViewModel.pkScoreLiveData.observe(getLifecycleOwner()) { roomModePKScoreInfo ->
            applyScoreInfo(roomModePKScoreInfo)
            if (roomModePKScoreInfo.mode != RoomPlayMode.DEFAULT.value &&
                roomModePKScoreInfo.state == RoomPlayState.STARTING.value
            ) {
                bindPkInfo(roomModePKScoreInfo)
            }
        }
        roomPKCompViewModel.inviteLiveData.observe(getLifecycleOwner()) { roomInvitationListResult ->
            refreshInvitation(roomInvitationListResult)
        }
        // Invite countdown ticks; updateProgressTimer ignores them while a PK is STARTING.
        roomPKCompViewModel.inviteSecondLiveData.observe(getLifecycleOwner()) { second ->
            updateProgressTimer(second)
        }
        // Each micConfig change updates pkStatus and, for the host, asks for the invite list
        // again.
        attrViewModel.micConfig.observe(getLifecycleOwner()) { raw ->
            updatePkStatus(raw.first)
        }
        seatViewModel.seatInfo.observe(getLifecycleOwner()) { info ->
            updateMicState(info)
        }
        // PK countdown ticks, which drive both time labels and hide the overlay once the count
        // goes negative.
        roomPKCompViewModel.pkLeftTimeLiveData.observe(getLifecycleOwner()) { second ->
            updateTimeText(second)
        }
    }

    /**
     * The result dialog is built through the router and shown only if the path resolves, with the
     * result list passed as a parcelable argument.
     */
    private fun showPkResultDialog(roomPkInfoList: RoomPkInfoList) {
        val roomPKResultFragment =
            Router.instance.newTarget("/room/pk/result") as BaseDialogFragment?
        if (roomPKResultFragment != null) {
            val arguments = Bundle()
            arguments.putParcelable("extra_pk_result", roomPkInfoList)
            roomPKResultFragment.arguments = arguments
            roomPKResultFragment.show(getFragmentManager())
        }
    }

    /**
     * Default mode or any state other than STARTING hides everything and stops the timer.
     * Otherwise the view is shown, subject to the pkStatus check in showPkView, and the drag
     * widget is updated. If either room's entry is missing from roomPkInfoMap, the method returns
     * after showing the view but leaves the scores untouched.
     */
    private fun applyScoreInfo(roomModePKScoreInfo: RoomModePKScoreInfo) {
        if (roomModePKScoreInfo.mode == RoomPlayMode.DEFAULT.value) {
            playState = roomModePKScoreInfo.state
            hidePkView()
            return
        }
        if (roomModePKScoreInfo.state != RoomPlayState.STARTING.value) {
            playState = roomModePKScoreInfo.state
            hidePkView()
            return
        }

        showPkView()
        playState = roomModePKScoreInfo.state

        val pkInfo1 = roomModePKScoreInfo.roomPkInfoMap[roomModePKScoreInfo.roomId]
        val pkInfo2 = roomModePKScoreInfo.roomPkInfoMap[roomModePKScoreInfo.otherRoomId]

        if (pkInfo1 == null || pkInfo2 == null) return
        // Ties go to pkInfo1's side because of >=: if pkInfo1 is blue with 500 and pkInfo2 is red
        // with 500, blue is treated as leading.
        val newLeadingIsRed =
            if (pkInfo1.totalScore >= pkInfo2.totalScore) pkInfo1.isRed else pkInfo2.isRed
        val redTotalScore = if (pkInfo1.isRed) pkInfo1.totalScore else pkInfo2.totalScore
        val redAvatarUrl = if (pkInfo1.isRed) pkInfo1.picUrl else pkInfo2.picUrl
        val blueTotalScore = if (pkInfo1.isRed) pkInfo2.totalScore else pkInfo1.totalScore
        val blueAvatarUrl = if (pkInfo1.isRed) pkInfo2.picUrl else pkInfo1.picUrl
        // Animates only when the leader flips. redLeading is assigned after animateAvatars
        // returns, so the layout pass it requests later sees the new leader in the drawing-order
        // listener.
        if (newLeadingIsRed != redLeading) {
            animateAvatars()
            redLeading = newLeadingIsRed
        }
        binding.pkDragView.binding.redAvatarIv.setImageUrl(redAvatarUrl)
        binding.pkDragView.binding.blueAvatarIv.setImageUrl(blueAvatarUrl)
        updateDragScores(redTotalScore, blueTotalScore)
    }

    /**
     * Sorts the two entries into red and blue by isRed and fills the full panel with them. It
     * returns early without changes if either room is missing from the map.
     */
    private fun bindPkInfo(roomModePKScoreInfo: RoomModePKScoreInfo) {
        val pkInfo1 = roomModePKScoreInfo.roomPkInfoMap[roomModePKScoreInfo.roomId]
        val pkInfo2 = roomModePKScoreInfo.roomPkInfoMap[roomModePKScoreInfo.otherRoomId]
        if (pkInfo1 == null || pkInfo2 == null) return

        if (pkInfo1.isRed) {
            redRoomId = pkInfo1.roomId
            blueRoomId = pkInfo2.roomId
        } else {
            blueRoomId = pkInfo1.roomId
            redRoomId = pkInfo2.roomId
        }

        binding.pkProgressView.teamAName.text = (if (pkInfo1.isRed) pkInfo1 else pkInfo2).name
        binding.pkProgressView.teamBName.text = (if (pkInfo1.isRed) pkInfo2 else pkInfo1).name

        binding.pkProgressView.teamAAvatar.setImageUrl((if (pkInfo1.isRed) pkInfo1 else pkInfo2).picUrl)
        binding.pkProgressView.teamBAvatar.setImageUrl((if (pkInfo1.isRed) pkInfo2 else pkInfo1).picUrl)

        // The displayed id is roomSid when it is non-zero, otherwise the plain roomId, formatted
        // through the same string resource for both teams.
        binding.pkProgressView.teamAId.text =
            if (pkInfo1.isRed) (ResourceUtils.formatString(
                R.string.room_pk_invite_room_id,
                if (pkInfo1.roomSid != 0L) pkInfo1.roomSid else pkInfo1.roomId
            )) else (ResourceUtils.formatString(
                R.string.room_pk_invite_room_id,
                if (pkInfo2.roomSid != 0L) pkInfo2.roomSid else pkInfo2.roomId
            ))
        binding.pkProgressView.teamBId.text =
            if (pkInfo1.isRed) (ResourceUtils.formatString(
                R.string.room_pk_invite_room_id,
                if (pkInfo2.roomSid != 0L) pkInfo2.roomSid else pkInfo2.roomId
            )) else (ResourceUtils.formatString(
                R.string.room_pk_invite_room_id,
                if (pkInfo1.roomSid != 0L) pkInfo1.roomSid else pkInfo1.roomId
            ))

        updateProgressScores(
            if (pkInfo1.isRed) pkInfo1.totalScore else pkInfo2.totalScore,
            if (pkInfo1.isRed) pkInfo2.totalScore else pkInfo1.totalScore
        )

        // The end time is in server milliseconds, so the difference becomes whole seconds. A
        // timeSpan from 1 up to one less than that count replaces it: with 250 s left and a
        // timeSpan of 180, the countdown starts at 180; with a timeSpan of 0, or one not below
        // 250, it stays at 250.
        val now: Long = App.instance.getServerTimeMillis()
        var time: Long = (roomModePKScoreInfo.time - now) / 1000
        if (roomModePKScoreInfo.timeSpan in 1 until time) {
            time = roomModePKScoreInfo.timeSpan.toLong()
        }
        // The view model's counter is seeded before startTiming begins ticking, and the label is
        // set at once so it does not wait for the first tick.
        roomPKCompViewModel.postPkLeftTime(time.toInt())
        roomPKCompViewModel.startTiming()
        updateTimeText(time.toInt())

        if (pkInfo1.isRed) {
            updateGiftAvatars(pkInfo1.pkGiftUsers, pkInfo2.pkGiftUsers)
        } else {
            updateGiftAvatars(pkInfo2.pkGiftUsers, pkInfo1.pkGiftUsers)
        }
    }

    /**
     * Shows the invite entry only when pkStatus allows it, the current user is on the host seat,
     * no PK is running (playState is STOP) and the view model's invite list holds at least one
     * room. A non-host returns without changing anything, while an empty or missing list only
     * hides the invite entry.
     */
    private fun refreshInvitation(roomInvitationListResult: RoomInvitationListResult) {
        var exitCondition1 = isNeverActive(pkStatus)
        var exitCondition2 = isActiveStatus(pkStatus)
        if (exitCondition1 || exitCondition2) {
            hidePkView()
            return
        }
        val micIndex = seatViewModel.findMicIndex(ProfileModule.getCachedUid())
        if (micIndex != MicIndex.HOST) return
        if (playState != RoomPlayState.STOP.value || roomPKCompViewModel.inviteLiveData.value == null || roomPKCompViewModel.inviteLiveData.value!!.roomList.isEmpty()) {
            binding.pkDragView.binding.pkInviteCl.visibility = View.GONE
            return
        }

        showProgressLayout()
        // The count shown comes from the list passed in by the observer.
        binding.pkDragView.binding.inviteCountTv.text =
            roomInvitationListResult.roomList.size.toString()
    }

    /**
     * The bar fills as the wait runs down: with a default wait of 120 and 45 seconds left,
     * progress is 75 of 120 and the label reads 00:45. A negative count hides the overlay. The
     * timer is restarted only while seconds remain, so reaching 0 leaves the label at 00:00.
     */
    private fun updateProgressTimer(second: Int) {
        if (playState == RoomPlayState.STARTING.value) return
        if (second < 0) {
            hidePkView()
            return
        }
        binding.pkDragView.binding.progressBar.setMaxValue(RoomConstants.getDefaultWaitTime())
        binding.pkDragView.binding.progressBar.setProgress(RoomConstants.getDefaultWaitTime() - second)
        val min: Int = second / 60
        val sec: Int = second - min * 60
        binding.pkDragView.binding.inviteTimeTv.text = String.format("%02d:%02d", min, sec)
        if (second > 0) {
            roomPKCompViewModel.startTiming()
        }
    }

    /**
     * Hides only the root view; pkStatus is still stored, and the host still asks for the invite
     * list, so refreshInvitation can apply the new status when that list arrives.
     */
    private fun updatePkStatus(raw: Int) {
        if (isNeverActive(raw) || isActiveStatus(raw)) {
            binding.root.visibility = View.GONE
        }
        pkStatus = raw
        val micIndex = seatViewModel.findMicIndex(ProfileModule.getCachedUid())
        if (micIndex == MicIndex.HOST) {
            roomPKCompViewModel.inviteRoom(attrViewModel.getRoomInfo()?.roomId ?: 0)
        }
    }

    /**
     * Negative counts are shown as 00:00 while the original value still decides hiding; 125
     * seconds shows as 02:05 in both the panel and the drag widget.
     */
    private fun updateTimeText(second: Int) {
        var leftSecond = second
        if (leftSecond < 0) {
            leftSecond = 0
        }
        val min: Int = leftSecond / 60
        val sec: Int = leftSecond - min * 60
        binding.pkProgressView.timeTv.text = String.format("%02d:%02d", min, sec)
        binding.pkDragView.binding.pkWidgetTimeTv.text = String.format("%02d:%02d", min, sec)
        if (second < 0) {
            hidePkView()
        }
    }

    /**
     * A host seat requests the invite list again. A null seat or any other seat hides the invite
     * entry if it is showing.
     */
    private fun updateMicState(info: MicSeatInfo?) {
        if (info != null && info.micIndex == MicIndex.HOST.index) {
            roomPKCompViewModel.inviteRoom(attrViewModel.getRoomInfo()?.roomId ?: 0)
            return
        }
        if (binding.pkDragView.binding.pkInviteCl.visibility == View.VISIBLE) {
            binding.pkDragView.binding.pkInviteCl.visibility = View.GONE
        }
    }

    /**
     * Resets the drag widget position, hides every part of the overlay and stops the view model
     * timer, so no countdown keeps running while hidden.
     */
    private fun hidePkView() {
        binding.pkDragView.resetPkWidgetPosition()
        binding.root.visibility = View.GONE
        binding.pkDragView.binding.pkInviteCl.visibility = View.GONE
        binding.pkDragView.binding.pkIv.visibility = View.GONE
        binding.pkProgressView.root.visibility = View.GONE
        roomPKCompViewModel.stopTiming()
    }

    /**
     * When pkStatus blocks the overlay, this hides it. Otherwise it acts only when neither the
     * full panel nor the collapsed icon is visible, so repeated score updates do not undo a
     * collapse the user chose. When it acts, it opens the full panel pinned to the parent top.
     */
    private fun showPkView() {
        val exitCondition1 = isNeverActive(pkStatus)
        val exitCondition2 = isActiveStatus(pkStatus)
        if (exitCondition1 || exitCondition2) {
            hidePkView()
            return
        }
        if (binding.pkProgressView.root.visibility != View.VISIBLE && binding.pkDragView.binding.pkIv.visibility != View.VISIBLE) {
            binding.root.visibility = View.VISIBLE
            binding.pkDragView.binding.pkInviteCl.visibility = View.GONE
            binding.pkProgressView.root.visibility = View.VISIBLE
            binding.pkDragView.resetPkWidgetPosition()
            binding.pkDragView.binding.pkIv.visibility = View.GONE
            val params = bindingRoot.roomPk.root.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
        }
    }

    /**
     * Invite mode: the container sits below the top bar, and the drag widget shows only the invite
     * entry, with the full panel and the expand icon hidden.
     */
    private fun showProgressLayout() {
        val params = bindingRoot.roomPk.root.layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        params.topToBottom = bindingRoot.topBarLayout.id

        binding.pkDragView.showPkWidget()
        binding.root.visibility = View.VISIBLE
        binding.pkDragView.binding.pkInviteCl.visibility = View.VISIBLE
        binding.pkProgressView.root.visibility = View.GONE
        binding.pkDragView.binding.pkIv.visibility = View.GONE
    }

    private fun animateAvatars() {
        // Swap the avatars on one call and move them back on the next
        avatarOffset = if (avatarOffset == 0f) {
            // The offset is measured from the avatars' current on-screen y values, which include
            // any translation already applied. Blue moves up by the offset and red moves down by
            // it, so they trade places; the next call sets the offset back to 0, which animates
            // both translations back to their layout positions.
            binding.pkDragView.binding.blueAvatarIv.y - binding.pkDragView.binding.redAvatarIv.y
        } else {
            0f
        }
        val blueAvatarAnimator = ObjectAnimator.ofFloat(
            binding.pkDragView.binding.blueAvatarIv,
            "TranslationY",
            -avatarOffset
        )
        val redAvatarAnimator = ObjectAnimator.ofFloat(
            binding.pkDragView.binding.redAvatarIv,
            "TranslationY",
            avatarOffset
        )
        // Both translations run together for 300 ms.
        val animatorSet = AnimatorSet()
        animatorSet.play(blueAvatarAnimator).with(redAvatarAnimator)
        animatorSet.setDuration(300)
        animatorSet.start()
        // A new layout pass makes the container redraw its children using the drawing order for
        // the current leader.
        binding.pkDragView.binding.zOrderLayout.requestLayout()
    }

    /**
     * Both teams' zero scores count as 1 each, giving an even 50/50 split instead of dividing by
     * zero. The red share is clamped to the range 0.13 to 0.87: with 900 red and 100 blue, 0.9
     * becomes 0.87 and blue gets 0.13. The params are assigned back so each bar re-measures.
     */
    private fun updateProgressScores(redScore: Long, blueScore: Long) {
        binding.pkProgressView.teamAScoreTv.text = FormatUtils.formatCountOneDecimal(redScore)
        binding.pkProgressView.teamBScoreTv.text = FormatUtils.formatCountOneDecimal(blueScore)

        var redScorePercent = redScore
        var blueScorePercent = blueScore
        if (redScore == 0L && blueScore == 0L) {
            redScorePercent = 1
            blueScorePercent = 1
        }

        var redPercent = redScorePercent * 1f / (redScorePercent + blueScorePercent)
        if (redPercent >= 0.87f) {
            redPercent = 0.87f
        }
        if (redPercent < 0.13f) {
            redPercent = 0.13f
        }
        val bluePercent = 1f - redPercent

        val redParams = binding.pkProgressView.redFl.layoutParams as ConstraintLayout.LayoutParams
        redParams.matchConstraintPercentWidth = redPercent
        binding.pkProgressView.redFl.layoutParams = redParams

        val blueParams = binding.pkProgressView.blueFl.layoutParams as ConstraintLayout.LayoutParams
        blueParams.matchConstraintPercentWidth = bluePercent
        binding.pkProgressView.blueFl.layoutParams = blueParams
    }

    /**
     * Same split as updateProgressScores but for the drag widget, with the red share clamped to
     * the range 0.1 to 0.9; 950 red and 50 blue gives 0.95, which is clamped to 0.9, leaving 0.1
     * for blue.
     */
    private fun updateDragScores(redScore: Long, blueScore: Long) {
        binding.pkDragView.binding.redScoreTv.text = FormatUtils.formatCountOneDecimal(redScore)
        binding.pkDragView.binding.blueScoreTv.text = FormatUtils.formatCountOneDecimal(blueScore)

        var redScorePercent = redScore
        var blueScorePercent = blueScore
        if (redScore == 0L && blueScore == 0L) {
            redScorePercent = 1
            blueScorePercent = 1
        }

        var redPercent = redScorePercent * 1f / (redScorePercent + blueScorePercent)
        if (redPercent >= 0.9f) {
            redPercent = 0.9f
        }
        if (redPercent < 0.1f) {
            redPercent = 0.1f
        }
        val bluePercent = 1f - redPercent

        val redParams = binding.pkDragView.binding.redFl.layoutParams as ConstraintLayout.LayoutParams
        redParams.matchConstraintPercentWidth = redPercent
        binding.pkDragView.binding.redFl.layoutParams = redParams

        val blueParams = binding.pkDragView.binding.blueFl.layoutParams as ConstraintLayout.LayoutParams
        blueParams.matchConstraintPercentWidth = bluePercent
        binding.pkDragView.binding.blueFl.layoutParams = blueParams
    }
}

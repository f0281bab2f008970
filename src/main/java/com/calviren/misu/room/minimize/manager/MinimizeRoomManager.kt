/*
 * Manages the floating bubble shown while a room is minimized. Through ControlCallback it creates
 * the bubble, removes it and reacts to kick-outs. The init block registers it with RoomModule and
 * the broadcast flow. It acts as its own CoroutineScope on a single background dispatcher, and it
 * moves view work to the UI thread. minimizedRoomView is the shared state: non-null means a bubble
 * is attached to the window manager. Leaving the room, by the bubble's close button or by a
 * kick-out, always goes through handleExitRoom, which ends with onHide.
 */
package com.calviren.misu.room.minimize.manager

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.resource.ResourceUtils
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.commonui.widget.floatview.WindowManagerProxy
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import app.result.LazyUtils
import com.calviren.frame.room.data.LeaveRoomReason
import app.route.Router
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.runOnUiThread
import app.widget.floatview.FloatViewFactory
import app.music.MusicDynamicModule
import profile.module.ProfileModule
import app.room.RoomModule
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.calviren.misu.room.data.KickOutReason
import app.room.control.ControlCallback
import app.room.minimize.MinimizeRoomItem
import com.calviren.misu.room.minimize.view.MinimizedRoomFloatView
import app.room.listener2.OwnerChangeListener
import app.room.flow.listener.RoomTimerListener
import com.calviren.misu.room.sdk.service.roomService
import com.calviren.misu.room.stat.RoomBaseStatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MinimizeRoomManager : ControlCallback, CoroutineScope, RoomTimerListener {

    /**
     * SupervisorJob keeps a failed leave coroutine from cancelling the scope for later launches.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatcher.instance.getSingleBgDispatcher())
    val floatViewFactory: FloatViewFactory by LazyUtils.none {
        FloatViewFactory()
    }
    var minimizedRoomView: MinimizedRoomFloatView? = null

    /**
     * Both owner events end by removing the bubble through onHide.
     */
    val ownerChangedListener = object : OwnerChangeListener {
        override fun onOwnerLeave(erbanNo: Long) {
            super.onOwnerEnter(erbanNo)
            onHide()
        }

        override fun onOwnerEnter(erbanNo: Long) {
            super.onOwnerLeave(erbanNo)
            onHide()
        }
    }

    init {
        RoomModule.addListener(ownerChangedListener)
        roomService.getBroadcastFlow().addListener(this)
    }

    override fun onShow() {
        runOnUiThread {
            // Prevents a second bubble from being added when onShow is called again while one is
            // attached.
            if (minimizedRoomView != null) {
                return@runOnUiThread
            }
            val view = floatViewFactory.createFloatView(MinimizeRoomItem(2))
            // If the factory returns another view type, the field stays null and nothing is added,
            // so the next onShow tries again.
            minimizedRoomView = view as? MinimizedRoomFloatView
            minimizedRoomView?.run {
                WindowManagerProxy.windowManager.addView2(this)
            }
            minimizedRoomView?.setOnClickListener {
                // Without a top activity or a current room id, the tap is ignored.
                val topActivity = AppUtil.getTopActivity() ?: return@setOnClickListener
                val enterRoomService = RoomModule.getRoomId() ?: return@setOnClickListener
                Router.instance
                    .buildRequest(topActivity, "/room")
                    .putExtra(
                        "extra_enter_room_info",
                        EnterRoomInfo(
                            enterRoomService,
                            JoinRoomFrom.MINIMIZED_ROOM.from
                        )
                    )
                    .navigate()
            }
            minimizedRoomView?.setOnCloseClick {
                handleExitRoom(LeaveRoomReason.INITIATIVE)
            }
        }
    }

    override fun onKickOut(reason: Long) {
        runOnUiThread {
            // Only acts while a bubble is visible; with no bubble the safe call yields null, which
            // never equals VISIBLE.
            if (minimizedRoomView?.visibility == View.VISIBLE) {
                // If the top activity is not a FragmentActivity, this returns before
                // handleExitRoom, so the room is not left here.
                val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return@runOnUiThread
                handleExitRoom(LeaveRoomReason.KICK_OUT)
                // Unrecognised reason codes fall back to the generic failure string.
                val tipStr = when {
                    reason == KickOutReason.REASON_KICK_ROOM_BY_ROOM_MANAGER.reasonCode -> {
                        ResourceUtils.getString(com.calviren.misu.room.R.string.room_kick_out_tip)
                    }
                    reason == KickOutReason.REASON_KICK_ROOM_BY_BLACK.reasonCode -> {
                        ResourceUtils.getString(com.calviren.misu.room.R.string.room_user_block_tip)
                    }
                    reason == KickOutReason.REASON_KICK_ROOM_HANGUP.reasonCode -> {
                        ResourceUtils.getString(com.calviren.misu.room.R.string.room_user_kick_by_hangup)
                    }
                    else -> {
                        ResourceUtils.getString(com.calviren.misu.R.string.common_failed)
                    }
                }
                CommonDialog.Builder()
                    .setMessage(tipStr)
                    .setOnPositive {
                    }
                    .build()
                    .show(activity.supportFragmentManager, "KickedOutTipDialog")

            }
        }
    }


    /**
     * Delegating to coroutineScope makes launch in handleExitRoom run under its SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    override fun onHide() {
        // The bubble is captured locally so the field can be cleared after removal.
        val minimizedRoomView = minimizedRoomView
        // 关闭浮动窗口
        minimizedRoomView?.run {
            WindowManagerProxy.windowManager.removeView(this)
        }
        this.minimizedRoomView = null
    }


    private fun handleExitRoom(leaveRoomReason: LeaveRoomReason) {
        // The owner check and the stat report run before the leave is launched, while the room
        // state is still available.
        if (roomService.getBroadcastFlow().isOwner(ProfileModule.getCachedUid())) {
            MusicDynamicModule.clear()
        }
        reportRoomStat()
        // tryLeaveRoom runs on the UI dispatcher inside this scope.
        launch(Dispatcher.instance.getUiDispatcher()) {
            roomService.stateFlow.tryLeaveRoom(leaveRoomReason)
        }
        // The bubble is removed at once, without waiting for the leave to finish.
        onHide()
    }

    private fun reportRoomStat() {
        // sequence is used as an elapsedRealtime start; with sequence 10000 and now 70000 the
        // reported duration is 60000. A missing or zero value skips the report.
        val openTime = roomService.stateFlow.roomInfo?.sequence ?: 0L
        if (openTime > 0) {
            RoomBaseStatEvent.create(CommonEventValue.Action.BTN_CLICK).run {
                btn.set(RoomBaseStatEvent.Btn.CLOSE_ROOM)
                result.set(RoomBaseStatEvent.Result.CLOSE)
                duration.set(SystemClock.elapsedRealtime() - openTime)
                report()
            }
        }
    }

    override fun onOnlineCountChanged(onlineCount: Long) {
    }
}

/**
 * Built on first access, which also runs the listener registration; callers see it only as a
 * ControlCallback.
 */
val minimizeRoomManager: ControlCallback by lazy {
    MinimizeRoomManager()
}

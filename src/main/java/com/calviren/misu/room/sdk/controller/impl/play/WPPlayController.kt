/*
 * Tracks the room's current play mode and state (PK, combat or calculator) and relays play-mode
 * traffic between the network layer and the singleton PK, combat and calculator controllers.
 * Entering a room registers two socket notification repositories and attaches those controllers.
 * Leaving unregisters and detaches them and resets all four state fields, so onRoomEntered must
 * run before any notification can arrive. Board and score notifications carry an untyped payload
 * that is re-parsed into the mode's concrete type and forwarded, updating playMode and playState
 * along the way. Outgoing requests go either over the socket service without waiting for a reply,
 * or over HTTP, whose results reach the listeners and the matching controller on the UI
 * dispatcher.
 */
package com.calviren.misu.room.sdk.controller.impl.play

import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import com.calviren.misu.room.combat.RoomCombatResult
import com.calviren.misu.room.combat.RoomModeCombatScoreInfo
import com.calviren.misu.room.data.CalMode
import com.calviren.misu.room.data.CalState
import com.calviren.misu.room.data.RoomPlayMode
import com.calviren.misu.room.data.RoomPlayState
import com.calviren.misu.room.pk.RoomModePKScoreInfo
import com.calviren.misu.room.pk.RoomPkInfoList
import app.network2.ResultRepository
import app.room.api.RoomApi
import app.room.api.SocketRoomApi
import app.room.api.device.listener.RoomSeatListener
import app.room.api2.RoomMicApi
import app.room.context.RoomContext
import app.network.model.ApiResponse
import app.result.Result2
import app.room.data.model.RoomCalStateRequest
import app.room.data.model.RoomCalStateResult
import app.room.data.model.RoomCombatStateResult
import app.room.data.model.RoomCombatStateRequest
import app.room.flow.listener.RoomScoreListener
import app.room.handler.base.ContextualMicHandler
import app.room.model.FlowStateInfo
import app.net.AppInfoProvider
import room.pk.data.RoomBoardInfo
import room.pk.data.RoomModeScoreInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 玩法控制器
 */
@Suppress("UNCHECKED_CAST")
class WPPlayController(val ctx: RoomContext) :
    ContextualMicHandler<RoomScoreListener>(ctx), RoomMicApi<RoomScoreListener>,
    RoomSeatListener {

    /**
     * The socket service is looked up again on every access rather than cached.
     */
    private val roomSocketService: SocketRoomApi
        get() = App.instance.networkService.getService(SocketRoomApi::class.java)

    /**
     * The HTTP service is created on first use and then reused for the life of this controller.
     */
    private val roomHttpService: RoomApi by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }

    /**
     * 房间玩法状态
     */
    private var playState = RoomPlayState.STOP.value
    /**
     * 计算器状态
     */
    private var calState = CalState.STOP.value
    /**
     * 计算器计时方式
     */
    private var calMode = CalMode.COUNTDOWN.value
    /**
     * 玩法类型
     */
    private var playMode = RoomPlayMode.DEFAULT.value

    /**
     * Receives board notifications and routes them by mode; a payload of any other mode is ignored
     * and leaves the state unchanged.
     */
    private val boardNotifyListener = object : ResultRepository<RoomBoardInfo>() {

        override fun getTag() = "URI_ROOM_MODE_BOARD_NOTIFY"

        // Only a null payload is rejected, since any non-null value of the declared type passes.
        override fun isValid(data: RoomBoardInfo?) = data is RoomBoardInfo

        override fun save(data: RoomBoardInfo) {
            // A PK board forwards the PK info first and then returns the room to DEFAULT mode and
            // STOP state.
            if (data.mode == RoomPlayMode.PK.value) {
                handlePkInfo(data.data)
                playMode = RoomPlayMode.DEFAULT.value
                playState = RoomPlayState.STOP.value
            } else if (data.mode == RoomPlayMode.COMBAT.value) {
                // A combat board forwards the result but keeps the room in COMBAT mode, now in
                // READY state.
                handleCombatResult(data.data)
                playMode = RoomPlayMode.COMBAT.value
                playState = RoomPlayState.READY.value
            }
        }
    }

    /**
     * Receives score notifications; unlike the board listener, an unknown mode resets playMode to
     * DEFAULT, while playState is left as it was.
     */
    private val scoreNotifyListener = object : ResultRepository<RoomModeScoreInfo>() {

        override fun getTag() = "ROOM_MODE_SCORE_NOTIFY"

        override fun isValid(data: RoomModeScoreInfo?) = data is RoomModeScoreInfo

        override fun save(data: RoomModeScoreInfo) {
            if (data.mode == RoomPlayMode.PK.value) {
                // playMode is set before parsing, so it stays PK even if the payload fails to
                // parse; a successful parse then overwrites both mode and state with the payload's
                // own values.
                playMode = RoomPlayMode.PK.value
                handlePkScore(data.data)
            } else if (data.mode == RoomPlayMode.COMBAT.value) {
                playMode = RoomPlayMode.COMBAT.value
                handleCombatScore(data.data)
            } else {
                playMode = RoomPlayMode.DEFAULT.value
            }
        }
    }

    override fun onRoomEntered(flowStateInfo: FlowStateInfo) {
        super.onRoomEntered(flowStateInfo)
        // Both repositories are registered here and unregistered in onRoomLeft, so they only
        // deliver during one room visit.
        App.instance.networkService.register(boardNotifyListener)
        App.instance.networkService.register(scoreNotifyListener)
        //计算器控制器
        CalculatorController.getInstance().attach(this)
        //pk控制器
        PKController.getInstance().attach(this)
        //对战组
        CombatController.getInstance().bindView(this)
    }

    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        super.onRoomLeft(flowStateInfo)
        App.instance.networkService.unregister(boardNotifyListener)
        App.instance.networkService.unregister(scoreNotifyListener)
        CalculatorController.getInstance().detach()
        PKController.getInstance().detach()
        CombatController.getInstance().unbindView()
        //还原
        playState = RoomPlayState.STOP.value
        calState = CalState.STOP.value
        calMode = CalMode.COUNTDOWN.value
        playMode = RoomPlayMode.DEFAULT.value
    }

    override fun getRoomPKInviteRequest(roomId: Long) {
        // Only the request is sent; nothing here awaits or reads a reply.
        launch {
            roomSocketService.roomInvitation(roomId)
        }
    }

    override fun getRoomModeRequest(roomId: Long) {
        launch {
            roomSocketService.getRoomMode(roomId)
        }
    }

    override fun updateCombatStatus(roomId: Long, state: Int, timeSpan: Long?) {
        launch {
            val rlt = roomHttpService.roomCombat(
                RoomCombatStateRequest(
                    roomId, state, timeSpan
                )
            )
            // The HTTP result, success or failure, is passed unchanged to every listener and then
            // to the combat controller's listener, which is skipped when null; the cast relies on
            // the suppressed unchecked warning.
            withContext(Dispatcher.uiDispatcher) {
                listeners.forEach { it.onCombatResult(rlt) }
                CombatController.getInstance().listener?.onCombatLoaded(rlt as Result2<ApiResponse<RoomCombatStateResult?>?>)
            }
        }
    }

    override fun queryRoomCalculatorStatus(roomId: Long) {
        launch {
            roomSocketService.getRoomCal(roomId)
        }
    }

    override fun updateCalculatorStatus(roomId: Long, state: Int, mode: Int?, timeSpan: Long?) {
        launch {
            // mode and timeSpan may be null and are passed into the request exactly as the caller
            // gave them.
            val rlt = roomHttpService.roomCal(
                RoomCalStateRequest(
                    roomId,
                    state,
                    mode,
                    0,
                    timeSpan
                )
            )
            // As in updateCombatStatus, every listener gets the raw result first, then the
            // calculator controller's callback if one is set.
            withContext(Dispatcher.uiDispatcher) {
                listeners.forEach { it.onCalResult(rlt) }
                CalculatorController.getInstance().callback?.onRankLoaded(rlt as Result2<ApiResponse<RoomCalStateResult?>?>)
            }
        }
    }

    /**
     * The untyped payload is serialised to JSON and parsed back into the concrete type; any
     * failure is logged and dropped, so a malformed payload leaves the controllers unnotified.
     */
    private fun handleCombatResult(data: Any?) {
        try {
            // A fresh AppInfoProvider supplies the Gson instance for each of the two conversion
            // steps.
            val json = AppInfoProvider().gson.toJson(data)
            val result = AppInfoProvider().gson.fromJson(json.toString(), RoomCombatResult::class.java)
            CombatController.getInstance().notifyCombatResult(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleCombatScore(data: Any?) {
        try {
            val json = AppInfoProvider().gson.toJson(data)
            val result =
                AppInfoProvider().gson.fromJson(json.toString(), RoomModeCombatScoreInfo::class.java)
            // Mode and state come from the parsed payload, so a failed parse leaves them as the
            // score listener set them.
            playMode = result.mode
            playState = result.state
            CombatController.getInstance().notifyScoreInfo(result)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun handlePkInfo(data: Any?) {
        try {
            val json = AppInfoProvider().gson.toJson(data)
            val result = AppInfoProvider().gson.fromJson(json.toString(), RoomPkInfoList::class.java)
            // PK info is forwarded without touching playMode or playState; the board listener
            // resets those itself once this returns.
            PKController.getInstance().notifyPkInfo(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handlePkScore(data: Any?) {
        try {
            val json = AppInfoProvider().gson.toJson(data)
            val result = AppInfoProvider().gson.fromJson(json.toString(), RoomModePKScoreInfo::class.java)
            // As in handleCombatScore, the payload's mode and state replace the stored ones only
            // when parsing succeeds.
            playMode = result.mode
            playState = result.state
            PKController.getInstance().notifyScoreInfo(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The play modes do not follow single seat members.
    override fun onMemberAdded(uid: Long, micIndex: Int, presenceSeq: Long?) {}

    override fun onMemberUpdated(uid: Long, newMicIndex: Int, oldMicIndex: Int?, presenceSeq: Long?) {}

    override fun onMemberRemoved(uid: Long) {}

    override fun getPlayMode(): Int {
        // While the calculator is READY or STARTING, its mode value is returned in place of
        // playMode, so the calculator overrides any PK or combat mode in the reported play mode.
        if (calState == CalState.STARTING.value || calState == CalState.READY.value) {
            return RoomPlayMode.CALCULATOR.value
        }
        // Otherwise the current play mode is returned, so playMode must stay in step with the
        // latest board and score notifications.
        return playMode
    }

    /**
     * The calculator state is stored and is read by getPlayMode.
     */
    override fun onCalStateChanged(state: Int) {
        // Example: with calState READY and playMode PK, getPlayMode reports CALCULATOR until a
        // state other than READY or STARTING is stored here.
        calState = state
    }

    /**
     * The calculator timing mode is stored.
     */
    override fun onCalModeChanged(mode: Int) {
        // calMode is reset to COUNTDOWN on room leave; getPlayMode does not consult it.
        calMode = mode
    }
}

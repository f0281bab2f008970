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
import app.room.data.model.RoomCalStateRequest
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
class WPPlayController(val ctx: RoomContext) :
    ContextualMicHandler<RoomScoreListener>(ctx), RoomMicApi<RoomScoreListener>,
    RoomSeatListener {

    private val roomSocketService: SocketRoomApi by lazy {
        App.instance.networkManager.createSocketService(SocketRoomApi::class.java)
    }

    private val roomHttpService: RoomApi by lazy {
        App.instance.networkManager.createHttpService(RoomApi::class.java)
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

    private val boardNotifyListener = object : ResultRepository<RoomBoardInfo>() {

        override fun getTag() = "URI_ROOM_MODE_BOARD_NOTIFY"

        override fun isValid(data: RoomBoardInfo?) = data is RoomBoardInfo

        override fun save(data: RoomBoardInfo) {
            // A PK board notification ends the PK round: the result is forwarded, then mode and
            // state reset to DEFAULT and STOP.
            if (data.mode == RoomPlayMode.PK.value) {
                handlePkInfo(data.data)
                playMode = RoomPlayMode.DEFAULT.value
                playState = RoomPlayState.STOP.value
            } else if (data.mode == RoomPlayMode.COMBAT.value) {
                // A combat board notification leaves the room in combat mode and READY, not STOP,
                // so a combat board does not end the play mode.
                handleCombatResult(data.data)
                playMode = RoomPlayMode.COMBAT.value
                playState = RoomPlayState.READY.value
            }
        }
    }

    private val scoreNotifyListener = object : ResultRepository<RoomModeScoreInfo>() {

        override fun getTag() = "ROOM_MODE_SCORE_NOTIFY"

        override fun isValid(data: RoomModeScoreInfo?) = data is RoomModeScoreInfo

        override fun save(data: RoomModeScoreInfo) {
            // Any score notification with a mode other than PK or COMBAT resets playMode to
            // DEFAULT, while playState stays unchanged.
            if (data.mode == RoomPlayMode.PK.value) {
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

    /**
     * Both notification listeners are registered here and unregistered in onRoomLeft, so
     * notifications are only handled while the room is entered.
     */
    override fun onRoomEntered(flowStateInfo: FlowStateInfo) {
        super.onRoomEntered(flowStateInfo)
        App.instance.networkManager.register(boardNotifyListener)
        App.instance.networkManager.register(scoreNotifyListener)
        //计算器控制器
        CalculatorController.instance.attach(this)
        //pk控制器
        PKController.instance.attach(this)
        //对战组
        CombatController.instance.bindView(this)
    }

    /**
     * Leaving the room unregisters the listeners, releases the three controllers and restores
     * every field to its initial value, so the next room starts from STOP, COUNTDOWN and DEFAULT.
     */
    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        super.onRoomLeft(flowStateInfo)
        App.instance.networkManager.unregister(boardNotifyListener)
        App.instance.networkManager.unregister(scoreNotifyListener)
        CalculatorController.instance.detach()
        PKController.instance.detach()
        CombatController.instance.unbindView()
        //还原
        playState = RoomPlayState.STOP.value
        calState = CalState.STOP.value
        calMode = CalMode.COUNTDOWN.value
        playMode = RoomPlayMode.DEFAULT.value
    }

    override fun getRoomPKInviteRequest(roomId: Long) {
        launch {
            roomSocketService.requestPKInvite(roomId)
        }
    }

    override fun getRoomModeRequest(roomId: Long) {
        launch {
            roomSocketService.requestRoomMode(roomId)
        }
    }

    override fun updateCombatStatus(roomId: Long, state: Int, timeSpan: Long?) {
        launch {
            val rlt = roomHttpService.updateCombatStatus(
                RoomCombatStateRequest(
                    roomId, state, timeSpan
                )
            )
            // The HTTP result is dispatched on the UI dispatcher, because listeners and the
            // controller callback are called from here.
            withContext(Dispatcher.uiDispatcher) {
                listeners.dispatch { it.onCombatResult(rlt) }
                CombatController.instance.listener?.onCombatLoaded(rlt)
            }
        }
    }

    override fun queryRoomCalculatorStatus(roomId: Long) {
        launch {
            roomSocketService.queryCalculatorStatus(roomId)
        }
    }

    override fun updateCalculatorStatus(roomId: Long, state: Int, mode: Int?, timeSpan: Long?) {
        launch {
            // The fourth request argument is always sent as 0 from this method.
            val rlt = roomHttpService.updateCalculatorStatus(
                RoomCalStateRequest(
                    roomId,
                    state,
                    mode,
                    0,
                    timeSpan
                )
            )
            withContext(Dispatcher.uiDispatcher) {
                listeners.dispatch { it.onCalResult(rlt) }
                CalculatorController.instance.callback?.onRankLoaded(rlt)
            }
        }
    }

    /**
     * The untyped payload is serialised to JSON and parsed back into the concrete type; any
     * failure is swallowed, so a malformed payload leaves the controllers unnotified.
     */
    private fun handleCombatResult(data: Any?) {
        try {
            val json = AppInfoProvider().create().toJson(data)
            val result = AppInfoProvider().create().fromJson(json.toString(), RoomCombatResult::class.java)
            CombatController.instance.notifyCombatResult(result)
        } catch (e: Exception) {
        }
    }

    private fun handleCombatScore(data: Any?) {
        try {
            val json = AppInfoProvider().create().toJson(data)
            val result =
                AppInfoProvider().create().fromJson(json.toString(), RoomModeCombatScoreInfo::class.java)
            // The parsed score overrides mode and state, so the values set by the caller before
            // this call can be replaced.
            playMode = result.mode
            playState = result.state
            CombatController.instance.notifyScoreInfo(result)
        } catch (e: java.lang.Exception) {
        }
    }

    private fun handlePkInfo(data: Any?) {
        try {
            val json = AppInfoProvider().create().toJson(data)
            val result = AppInfoProvider().create().fromJson(json.toString(), RoomPkInfoList::class.java)
            PKController.instance.notifyPkInfo(result)
        } catch (e: Exception) {
        }
    }

    private fun handlePkScore(data: Any?) {
        try {
            val json = AppInfoProvider().create().toJson(data)
            val result = AppInfoProvider().create().fromJson(json.toString(), RoomModePKScoreInfo::class.java)
            playMode = result.mode
            playState = result.state
            PKController.instance.notifyScoreInfo(result)
        } catch (e: Exception) {
        }
    }

    override fun getMicCount(): Int {
        // While the calculator is READY or STARTING, its mode value is returned in place of
        // playMode, so the calculator overrides any PK or combat mode in the reported mic count.
        if (calState == CalState.STARTING.value || calState == CalState.READY.value) {
            return RoomPlayMode.CALCULATOR.value
        }
        // Otherwise the current play mode value doubles as the mic count, so playMode must stay in
        // step with the latest board and score notifications.
        return playMode
    }

    /**
     * The seat-changed value is stored as the calculator state and is read by getMicCount.
     */
    override fun onSeatChanged(data: Int) {
        calState = data
    }

    /**
     * The seat-left value is stored as the calculator timing mode.
     */
    override fun onSeatLeft(mode: Int) {
        calMode = mode
    }
}

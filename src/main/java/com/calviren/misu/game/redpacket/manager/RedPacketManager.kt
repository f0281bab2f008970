/*
 * Handles a room's red packets. Suspend methods wrap RedPacketApi calls and give the Result2
 * responses straight to the caller. Two push listeners, registered on the network service when the
 * manager is built, keep only notifications for the current room. They pass these to every
 * RedPacketCallback on the UI dispatcher. The current RedPacketInfo is also saved to and read from
 * GameLocalService as JSON.
 */
package com.calviren.misu.game.redpacket.manager

import android.util.Log
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.gson
import com.calviren.frame.data.json.toJson
import com.calviren.misu.App
import com.calviren.misu.game.data.GrabDialogDismissResult
import com.calviren.misu.game.data.RedPacketInfo
import com.calviren.misu.game.redpacket.datasource.local.GameLocalService
import app.game.data.RoomRedPacketQueueNotify
import app.game.data.GrabResult
import app.redpacket.api.RedPacketApi
import app.log.Logger2
import app.network.model.ApiResponse
import app.network2.ResultRepository
import app.redpacket.callback.RedPacketCallback
import app.result.Result2
import app.room.RoomModule
import j.m.a.util.sync.ListenerList
import redpacket.data.GetRedPacketGrabRecordRequest
import redpacket.data.GetRedPacketGrabRecordResult
import redpacket.data.GetRedPacketHistoryRequest
import redpacket.data.GetRedPacketHistoryResult
import redpacket.data.GetRoomRedPacketRequest
import redpacket.data.GetRoomRedPacketResult
import redpacket.data.GrabRedPacketRequest
import redpacket.data.GrabRedPacketResult
import redpacket.data.SendRedPacketRequest
import redpacket.data.SendRedPacketResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Each launch runs under a SupervisorJob on the single background dispatcher, so one failing child
 * does not cancel the others.
 */
class RedPacketManager: CoroutineScope by Dispatcher.run({ CoroutineScope(SupervisorJob() + singleBgDispatcher) }) {

    // The API service is created on first use, not when the manager is built.
    private val redPacketHttpServiceLazy = lazy { App.instance.networkService.createService(RedPacketApi::class.java) }

    private val redPacketHttpService get() = redPacketHttpServiceLazy.value

    private val listeners = ListenerList<RedPacketCallback>()

    // The room id is compared when the push arrives, so a notification for any room other than the
    // current one is dropped. A null payload fails isValid.
    private val newRedPacketListener = object : ResultRepository<RoomRedPacketQueueNotify>() {

        override fun getTag(): String = "NEW_REDPACKET"

        override fun save(data: RoomRedPacketQueueNotify) {
            if (RoomModule.getRoomId() == data.roomId) {
                handleRedPacketQueueNotify(data)
            }
        }

        override fun isValid(data: RoomRedPacketQueueNotify?): Boolean {
            return data != null
        }
    }

    private val grabRedPacketListener = object : ResultRepository<GrabResult>() {

        override fun getTag(): String = "GRAB_REDPACKET"

        // Grab results for other rooms are ignored, the same as queue notifications.
        override fun save(data: GrabResult) {
            if (RoomModule.getRoomId() == data.roomId) {
                handleGrabResult(data)
            }
        }

        override fun isValid(data: GrabResult?): Boolean {
            return data != null
        }
    }

    // These are registered once per instance, and nothing in this class unregisters them.
    init {
        App.instance.networkService.registerListener(newRedPacketListener)
        App.instance.networkService.registerListener(grabRedPacketListener)
    }

    fun addListener(l: RedPacketCallback) {
        listeners.add(l)
    }

    fun removeListener(l: RedPacketCallback) {
        listeners.remove(l)
    }

    // Fetches the grab records of red packet giftGrabCaptainId in roomId through getGrabRecords.
    // It does not grab the packet.
    suspend fun grabRedPacket(
        roomId: Long,
        giftGrabCaptainId: String
    ): Result2<ApiResponse<GetRedPacketGrabRecordResult>> {
        return redPacketHttpService.getGrabRecords(
            GetRedPacketGrabRecordRequest(
                roomId = roomId,
                redPacketId = giftGrabCaptainId
            )
        )
    }

    // Sends a new red packet into roomId, with coins as its coin value and num as its grab count.
    // Nothing is checked here.
    suspend fun queryRedPacketHistoryPage(
        roomId: Long,
        coins: Int,
        num: Int
    ): Result2<ApiResponse<SendRedPacketResult>> {
        return redPacketHttpService.sendRedPacket(
            SendRedPacketRequest(
                roomId = roomId,
                coinValue = coins,
                grabNum = num
            )
        )
    }

    // Fetches the red packet history of roomId through getHistoryRedPackets.
    suspend fun queryRedPacketDetail(roomId: Long): Result2<ApiResponse<GetRedPacketHistoryResult>> {
        return redPacketHttpService.getHistoryRedPackets(
            GetRedPacketHistoryRequest(
                roomId = roomId
            )
        )
    }

    // Fetches the red packets currently in roomId through getRoomRedPackets.
    suspend fun queryGrabResult(roomId: Long): Result2<ApiResponse<GetRoomRedPacketResult>> {
        return redPacketHttpService.getRoomRedPackets(
            GetRoomRedPacketRequest(
                roomId = roomId
            )
        )
    }

    // Grabs the packet through the grabRedPacket endpoint. The parameters are id first, then room,
    // the reverse of the order in grabRedPacket above.
    suspend fun requestRedPacketOpen(
        giftGrabRedPacketId: String,
        roomId: Long
    ): Result2<ApiResponse<GrabRedPacketResult>> {
        return redPacketHttpService.grabRedPacket(
            GrabRedPacketRequest(
                roomId = roomId,
                redPacketId = giftGrabRedPacketId
            )
        )
    }

    private fun handleGrabResult(notify: GrabResult) {
        Logger2.debug("tag_red_packet", "handleGrabResult:$notify")
        // Listeners are called asynchronously on the UI dispatcher, not on the thread that
        // delivered the push.
        launch(Dispatcher.uiDispatcher) {
            listeners.forEachListener { it.onGrabResult(notify) }
        }
    }

    private fun handleRedPacketQueueNotify(notify: RoomRedPacketQueueNotify) {
        Logger2.debug("tag_red_packet", "handleRedPacketQueueNotify:$notify")
        // The ids are collected only for the info log.
        val ids = notify.redPackets.map { it.redPacketId }
        Logger2.info("tag_red_packet", "handleRedPacketQueueNotify, ids:$ids")
        launch(Dispatcher.uiDispatcher) {
            listeners.forEachListener { it.onRedPacketListLoaded(notify.redPackets) }
        }
    }

    fun notifyGrabDialogDismissResult(
        redPacketId: String,
        result: GrabDialogDismissResult
    ) {
        // Goes through the same UI-dispatcher path, so callbacks arrive in the order they were
        // launched on that dispatcher.
        launch(Dispatcher.uiDispatcher) {
            listeners.forEachListener { it.onGrabDialogDismissed(redPacketId, result) }
        }
    }

    fun saveRedPacketInfo(info: RedPacketInfo) {
        // If serialization gives null, an empty string is stored rather than nothing.
        GameLocalService.curRedPacket = info.toJson() ?: ""
    }

    // Any parse exception is logged and turned into null, so callers must handle a stored value
    // that is missing or unreadable.
    fun loadRedPacketInfo(): RedPacketInfo? {
        val json = GameLocalService.curRedPacket
        return try {
            gson.fromJson<RedPacketInfo>(json, RedPacketInfoType().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

    // Supplies the full RedPacketInfo type to gson.fromJson.
    class RedPacketInfoType : com.google.gson.reflect.TypeToken<RedPacketInfo>()
}

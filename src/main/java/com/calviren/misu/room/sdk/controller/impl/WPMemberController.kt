/*
 * Serves the room member API for the joined room. Member lookups go through ProfileModule, and
 * list and role changes go through the lazily created RoomApi. Server pushes arrive through two
 * ResultRepository listeners, registered on entering a room and removed on leaving. Most requests
 * pass through data(), which unwraps the response body. memberTotal is one shared count,
 * overwritten by the join, the online push and three list fetches, and read by getMemberTotal.
 */
package com.calviren.misu.room.sdk.controller.impl

import app.network.model.ApiResponse
import app.network2.ResultRepository
import app.result.Result2
import app.room.api.RoomApi
import app.room.api2.RoomMemberApi
import app.room.context.RoomContext
import app.room.data.model.KickOutRoomNotify
import app.room.data.model.KickOutRoomRequest
import app.room.data.model.RoomBlackListResult
import app.room.data.model.RoomKickListRequest
import app.room.data.model.RoomMemberOnlineInfoNotify
import app.room.data.model.RoomMemberColumnsResult
import app.room.data.model.RoomMemberRoleRequest
import app.room.data.model.RoomRemoveKickRequest
import app.room.data.model.toRoomMember
import app.room.flow.listener.RoomTimerListener
import app.room.handler.base.RoleAwareHandler
import app.room.model.FlowStateInfo
import com.calviren.frame.base.CommonDataNullError
import com.calviren.misu.App
import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.data.RoomMemberV2
import profile.module.ProfileModule

/**
 * Members of the joined room: their infos, the kick list and blacklist, admins and hosts. While in a
 * room it listens for the kick-out push sent to the kicked user; listeners get
 * onKickOut with the kick reason, and onOnlineCountChanged with the room's online count: the join's count,
 * then each online-info push (ROOM_MEMBER_ONLINE_INFO_NOTIFY, a name chosen here: no code names it).
 */
class WPMemberController(private val ctx: RoomContext) : RoleAwareHandler<RoomTimerListener>(ctx),
    RoomMemberApi<RoomTimerListener> {

    override fun requireContext(): RoomContext = ctx

    private val roomHttpService: RoomApi by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }

    /**
     * Reads the room component's state on every access, so pushes and requests use whichever room
     * is current at that moment. With no room, the id is 0.
     */
    private val currentRoomId: Long
        get() = ctx.roomComponent.stateFlow.currentRoomId ?: 0L

    @Volatile
    private var memberTotal = 0L

    private val kickOutListener = object : ResultRepository<KickOutRoomNotify>() {
        override fun getTag(): String = "KICK_OUT_ROOM_NOTIFY"

        override fun isValid(data: KickOutRoomNotify?): Boolean = data != null

        override fun save(data: KickOutRoomNotify) {
            // The push goes to the kicked user alone.
            if (data.roomId == currentRoomId) {
                listeners.forEach { it.onKickOut(data.kickReason) }
            }
        }
    }

    private val onlineInfoListener = object : ResultRepository<RoomMemberOnlineInfoNotify>() {
        override fun getTag(): String = "ROOM_MEMBER_ONLINE_INFO_NOTIFY"

        override fun isValid(data: RoomMemberOnlineInfoNotify?): Boolean = data != null

        override fun save(data: RoomMemberOnlineInfoNotify) {
            // Pushes for other rooms are ignored. A matching push converts roomOnlineInfo and
            // forwards its online member count through updateTotal.
            if (data.roomId == currentRoomId) updateTotal(data.roomOnlineInfo.toOnlineInfo().onlineMemberCount)
        }
    }

    /**
     * The count is stored before listeners are notified, so a listener that calls getMemberTotal
     * already sees the new value.
     */
    private fun updateTotal(total: Long) {
        memberTotal = total
        listeners.forEach { it.onOnlineCountChanged(total) }
    }

    override fun onRoomEntered(flowStateInfo: FlowStateInfo) {
        // Listening starts only here. The join's own online count, when present, seeds memberTotal
        // and reaches listeners at once.
        App.instance.networkService.registerListener(kickOutListener)
        App.instance.networkService.registerListener(onlineInfoListener)
        flowStateInfo.onlineInfo?.let { updateTotal(it.onlineMemberCount) }
    }

    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.unregisterListener(kickOutListener)
        App.instance.networkService.unregisterListener(onlineInfoListener)
        // Leaving resets the count without telling listeners, so getMemberTotal returns 0 until
        // the next room is entered.
        memberTotal = 0L
    }

    /**
     * Collapses a transport result into its payload. A success whose response or data is null
     * becomes a CommonDataNullError failure, and a failure passes through unchanged. Example:
     * Success of an ApiResponse with data 5 gives Success(5).
     */
    private fun <T> data(result: Result2<ApiResponse<T>?>): Result2<T> = when (result) {
        is Result2.Success -> result.data?.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
        is Result2.Failure -> result
    }

    override suspend fun getRoomMember(uid: Long): Result2<RoomMember> {
        return when (val result = ProfileModule.getUserInfoByUid(uid, true)) {
            is Result2.Success -> Result2.Success(result.data.toRoomMember())
            is Result2.Failure -> result
        }
    }

    override suspend fun getBlacklistSize(roomId: Long): Result2<Int> = data(roomHttpService.getBlacklistSize(roomId))

    override suspend fun getKickList(roomId: Long): Result2<List<RoomMember>> {
        return when (val result = data(roomHttpService.getKickList(RoomKickListRequest(roomId)))) {
            is Result2.Success -> Result2.Success(result.data.kickList)
            is Result2.Failure -> result
        }
    }

    override suspend fun getRoomMemberColumns(): Result2<ApiResponse<RoomMemberColumnsResult?>> {
        val result = roomHttpService.getRoomMemberListByColumns(currentRoomId)
        if (result is Result2.Success) {
            // This total counts listed members plus visitors, so 8 members and 30 visitors set it
            // to 38. A null body leaves it unchanged.
            result.data?.data?.let { memberTotal = it.members.size + it.visitorsNum }
        }
        // Unlike data(), this keeps the whole ApiResponse and turns only a null response into
        // CommonDataNullError; the cast widens the type to the nullable-result form.
        @Suppress("UNCHECKED_CAST")
        return when (result) {
            is Result2.Success -> result.data?.let { Result2.Success(it as ApiResponse<RoomMemberColumnsResult?>) }
                ?: Result2.Failure(CommonDataNullError())
            is Result2.Failure -> result
        }
    }

    override suspend fun getRoomMemberMap(ids: Set<Long?>): Result2<Map<Long, RoomMember>> {
        // Null ids are dropped. If none remain, no profile request is made and an empty map is
        // returned.
        val uids = ids.filterNotNull()
        if (uids.isEmpty()) return Result2.Success(emptyMap())
        return when (val result = ProfileModule.getUsersInfoByUid(uids.toSet(), false)) {
            is Result2.Success -> Result2.Success(result.data.mapValues { it.value.toRoomMember() })
            is Result2.Failure -> result
        }
    }

    override suspend fun getOnlineMembers(): Result2<List<RoomMember?>?>? {
        // If the member request fails, the method returns at once, before memberTotal changes.
        val ids = when (val result = data(roomHttpService.getRoomMembers(currentRoomId))) {
            is Result2.Success -> result.data.members
            is Result2.Failure -> return result
        }
        // Here the total is the size of the id list, duplicates included.
        memberTotal = ids.size.toLong()
        // Profiles are fetched once per distinct id, but the result keeps the server's order and
        // length. An id without a profile yields a null entry.
        return when (val result = getRoomMemberMap(ids.toSet())) {
            is Result2.Success -> Result2.Success(ids.map { result.data[it] })
            is Result2.Failure -> result
        }
    }

    override suspend fun getBlacklists(pageNum: Int, pageSize: Int, roomId: Long): Result2<List<RoomBlackListResult?>> =
        data(roomHttpService.getBlacklists(pageNum, pageSize, roomId))

    override suspend fun getRoomMembersV2(): Result2<List<RoomMemberV2>> {
        return when (val result = data(roomHttpService.getRoomMemberList(currentRoomId))) {
            is Result2.Success -> {
                memberTotal = result.data.roomMembers.size.toLong()
                Result2.Success(result.data.roomMembers)
            }
            is Result2.Failure -> result
        }
    }

    override suspend fun removeRoomHost(roomId: Long, uid: Long): Result2<Boolean> =
        data(roomHttpService.removeRoomHost(RoomMemberRoleRequest(roomId, uid)))

    override suspend fun addRoomHost(roomId: Long, uid: Long): Result2<Boolean> =
        data(roomHttpService.addRoomHost(RoomMemberRoleRequest(roomId, uid)))

    /**
     * The response body is never inspected: any success maps to true.
     */
    override suspend fun removeKickUser(roomId: Long, uid: Long): Result2<Boolean> {
        return when (val result = roomHttpService.removeKickUser(RoomRemoveKickRequest(0, roomId, uid))) {
            is Result2.Success -> Result2.Success(true)
            is Result2.Failure -> result
        }
    }

    override suspend fun addBlacklist(roomId: Long, uid: Long): Result2<Boolean> =
        data(roomHttpService.addBlacklist(roomId, uid))

    override suspend fun removeBlacklist(roomId: Long, uid: Long): Result2<Boolean> =
        data(roomHttpService.removeBlacklist(roomId, uid))

    override suspend fun addRoomAdmin(roomId: Long, uid: Long): Result2<Boolean> =
        data(roomHttpService.addRoomAdmin(RoomMemberRoleRequest(roomId, uid)))

    /**
     * The raw API result is returned, cast to the generic response type, with no data()
     * unwrapping. It targets the current room rather than a passed-in id.
     */
    override suspend fun kickUser(kickUid: Long): Result2<ApiResponse<Any?>> {
        @Suppress("UNCHECKED_CAST")
        return roomHttpService.kickUser(KickOutRoomRequest(currentRoomId, kickUid)) as Result2<ApiResponse<Any?>>
    }

    override fun getMemberTotal(): Long = memberTotal

    override suspend fun removeRoomAdmin(roomId: Long, uid: Long): Result2<Boolean> =
        data(roomHttpService.removeRoomAdmin(RoomMemberRoleRequest(roomId, uid)))
}

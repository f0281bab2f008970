/*
 * Declares a room's member operations, all returning Result2: member lookups, online, kick and
 * blacklist lists, and host, admin, blacklist and kick changes. Role and list changes take a room
 * id and uid and report success as a Boolean, while kickUser takes only the target uid and returns
 * the raw API response.
 */
package app.room.api2

import app.network.model.ApiResponse
import app.result.Result2
import app.room.data.model.RoomBlackListResult
import app.room.data.model.RoomMemberColumnsResult
import app.room.flow.listener.RoomTimerListener
import app.room.handler.MemberRoleQuery
import com.calviren.misu.room.data.RoomMember
import com.calviren.misu.room.data.RoomMemberV2

interface RoomMemberApi<L : RoomTimerListener> : MemberRoleQuery<L> {

    suspend fun getRoomMember(uid: Long): Result2<RoomMember>

    suspend fun getBlacklistSize(roomId: Long): Result2<Int>

    suspend fun getKickList(roomId: Long): Result2<List<RoomMember>>

    suspend fun getRoomMemberColumns(): Result2<ApiResponse<RoomMemberColumnsResult?>>

    /**
     * Ids in the set may be null, but the result map is keyed by non-null ids only.
     */
    suspend fun getRoomMemberMap(ids: Set<Long?>): Result2<Map<Long, RoomMember>>

    /**
     * The Result2, its list and each member may all be null, so callers check all three levels.
     */
    suspend fun getOnlineMembers(): Result2<List<RoomMember?>?>?

    suspend fun getBlacklists(
        pageNum: Int, pageSize: Int, roomId: Long
    ): Result2<List<RoomBlackListResult?>>

    suspend fun getRoomMembersV2(): Result2<List<RoomMemberV2>>

    suspend fun removeRoomHost(roomId: Long, uid: Long): Result2<Boolean>

    suspend fun addRoomHost(roomId: Long, uid: Long): Result2<Boolean>

    suspend fun removeKickUser(roomId: Long, uid: Long): Result2<Boolean>
    suspend fun addBlacklist(roomId: Long, uid: Long): Result2<Boolean>
    suspend fun removeBlacklist(roomId: Long, uid: Long): Result2<Boolean>
    suspend fun addRoomAdmin(roomId: Long, uid: Long): Result2<Boolean>
    suspend fun kickUser(kickUid: Long): Result2<ApiResponse<Any?>>
    /**
     * This is the only member that does not suspend; it returns the total directly.
     */
    fun getMemberTotal(): Long
    suspend fun removeRoomAdmin(roomId: Long, uid: Long): Result2<Boolean>
}

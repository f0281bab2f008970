/*
 * Declares the suspend HTTP calls behind room features: creating, joining and listing rooms,
 * member roles, kicks and blacklists, mic seat settings, PK and match lookups. Retrofit maps each
 * method to a relative path under the client's base URL and builds the implementation at runtime.
 * Every call returns Result2 wrapping an ApiResponse, typed by the payload that endpoint yields. A
 * few calls also send a fixed host header valued web or golang, and the others send none. The
 * interface keeps no state and requires no call order.
 */
package app.room.api

import com.calviren.misu.message.match.data.MatchGameResult
import com.calviren.misu.message.match.data.RobotUserInfo
import com.calviren.misu.room.micseat.superroom.SuperRoomData

import app.result.Result2
import app.network.model.ApiResponse

import app.match.data.GetRobotsRequest
import app.match.data.GetRoomLevelInfoRequest
import app.match.data.GetRoomLevelInfoResult
import app.match.data.MatchGameRequest

import app.room.banner.match.ChatMatchResult
import app.room.banner.match.RoomMatchRecommendResult

import app.room.micseat.superroom.SetMicNumberRequest

import app.room.data.model.CreateRoomRequest
import app.room.data.model.CreateRoomResult
import app.room.data.model.GetRoomListResult
import app.room.data.model.GetRoomsInfoRequest
import app.room.data.model.GetVipMicConfigResult
import app.room.data.model.JoinRoomRequest
import app.room.data.model.JoinRoomResult
import app.room.data.model.KickOutRoomRequest
import app.room.data.model.MyRoomResult
import app.room.data.model.RoomBlackListResult
import app.room.data.model.RoomCalStateRequest
import app.room.data.model.RoomCalStateResult
import app.room.data.model.RoomCombatStateRequest
import app.room.data.model.RoomCombatStateResult
import app.room.data.model.RoomInfoResult
import app.room.data.model.RoomKickListRequest
import app.room.data.model.RoomKickListResult
import app.room.data.model.RoomMemberColumnsResult
import app.room.data.model.RoomMemberRoleRequest
import app.room.data.model.RoomMembersResult
import app.room.data.model.RoomMembersResultV2
import app.room.data.model.RoomRemoveKickRequest
import app.room.data.model.RoomRtcTokenResult
import app.room.data.model.RoomSuggestUserListResult
import app.room.data.model.RoomUpdateRequest

import app.user.list.GetFamilyMemberRequest
import app.user.list.GetFamilyMemberResult

import chat.message.content.ChatOperateRequest
import chat.message.content.ChatStatusResponse
import chat.message.content.PictureCheckRequest

import room.pk.data.PkModeRoomInfo
import room.pk.data.RoomInvitationRequest
import room.pk.data.RoomInvitationResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit receives Kotlin default values as ordinary arguments, so a defaulted seqid is still
 * sent: getRoomMembers(42) requests room/room_members?roomId=42&seqid=0.
 */
interface RoomApi {
    /**
     * 创建房间
     */
    @POST("room/create")
    suspend fun createRoom(@Body request: CreateRoomRequest): Result2<ApiResponse<CreateRoomResult>>

    /**
     * 获取房间列表
     */
    @GET("list/get")
    suspend fun getRoomList(
        @Query("listType") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("seqid") seqid: Long = 0
    ): Result2<ApiResponse<GetRoomListResult>>

    /**
     * 获取房间信息
     */
    @POST("room/info")
    suspend fun getRoomsInfo(@Body request: GetRoomsInfoRequest): Result2<ApiResponse<RoomInfoResult>>

    /**
     * 获取房间实时流token
     */
    @GET("room/rtc_token")
    suspend fun getRtcToken(@Query("roomId") roomId: String, @Query("rtcType") rtcType: Int): Result2<ApiResponse<RoomRtcTokenResult>>

    /**
     * 加入房间
     */
    @POST("room/join")
    suspend fun joinRoom(@Body request: JoinRoomRequest): Result2<ApiResponse<JoinRoomResult>>

    // Family
    /**
     * family list
     * v1/family/get_family_member_list
     */
    @Headers("host:web")
    @POST("v1/family/get_family_member_list")
    suspend fun getFamilyMemberList(@Body request: GetFamilyMemberRequest): Result2<ApiResponse<GetFamilyMemberResult>>

    /**
     * room user kick list
     */
    @POST("room/kick_list")
    suspend fun getKickList(@Body request: RoomKickListRequest): Result2<ApiResponse<RoomKickListResult>>

    /**
     * seqid is the only input, so the request carries no room or user id of its own.
     */
    @GET("room/myroom")
    suspend fun getMyRoomInfo(@Query("seqid") seqid: Long = 0): Result2<ApiResponse<MyRoomResult>>

    /**
     * The Any payload gives callers no typed data, so only the Result2 and ApiResponse status tell
     * them whether the removal worked.
     */
    @POST("room/remove_kick_user")
    suspend fun removeKickUser(@Body request: RoomRemoveKickRequest): Result2<ApiResponse<Any>>

    /**
     * room member list
     */
    @GET("room/room_members")
    suspend fun getRoomMembers(@Query("roomId") roomId: Long, @Query("seqid") seqid: Long = 0): Result2<ApiResponse<RoomMembersResult>>

    /**
     * Retrofit leaves out a null query value, so null requests user/match/recommend with no
     * cursor, while "abc" yields ?nextCursor=abc.
     */
    @GET("user/match/recommend")
    suspend fun matchRecommend(@Query("nextCursor") nextCursor: String?): Result2<ApiResponse<RoomMatchRecommendResult>>

    /**
     * This call and the three after it share RoomMemberRoleRequest as the body, differ only in
     * path, and each answers with a Boolean.
     */
    @POST("room/addRoomAdmin")
    suspend fun addRoomAdmin(@Body request: RoomMemberRoleRequest): Result2<ApiResponse<Boolean>>

    @POST("room/removeRoomAdmin")
    suspend fun removeRoomAdmin(@Body request: RoomMemberRoleRequest): Result2<ApiResponse<Boolean>>

    @POST("room/addRoomHost")
    suspend fun addRoomHost(@Body request: RoomMemberRoleRequest): Result2<ApiResponse<Boolean>>

    @POST("room/removeRoomHost")
    suspend fun removeRoomHost(@Body request: RoomMemberRoleRequest): Result2<ApiResponse<Boolean>>

    /**
     * This call sits under mode/ while roomCal sits under room/, though both post a state request
     * and read back a matching state result.
     */
    @POST("mode/roomCombat")
    suspend fun roomCombat(@Body request: RoomCombatStateRequest): Result2<ApiResponse<RoomCombatStateResult>>

    @POST("room/roomCal")
    suspend fun roomCal(@Body request: RoomCalStateRequest): Result2<ApiResponse<RoomCalStateResult>>

    /**
     * match new game
     */
    @Headers("host:golang")
    @POST("v1/match/new_game")
    suspend fun newMatchGame(@Body request: MatchGameRequest): Result2<ApiResponse<MatchGameResult>>

    @POST("room/update")
    suspend fun updateRoom(@Body request: RoomUpdateRequest): Result2<ApiResponse<Any>>

    /**
     * roomId is substituted into the path and the list becomes the whole body, so room 7 with
     * users [1, 2] posts [1, 2] to room/share/7.
     */
    @POST("room/share/{roomId}")
    suspend fun shareRoom(@Path("roomId") roomId: Long, @Body userIds: List<Long>): Result2<ApiResponse<Any>>

    /**
     * mic SeatNumber
     */
    @GET("mic/getMicNumSetting")
    suspend fun getMicNumSetting(
        @Query("fromuid") fromUid: Long,
        @Query("roomId") roomId: Long
    ): Result2<ApiResponse<MutableList<SuperRoomData>?>>

    /**
     * getMicNumSetting reads this setting through fromuid and roomId query values, but it is
     * written through a request body. Its read payload is a nullable list, so a missing list
     * arrives as null rather than empty.
     */
    @POST("mic/setMicNum")
    suspend fun setMicNum(@Body request: SetMicNumberRequest): Result2<ApiResponse<Any>>

    /**
     * isFirstQuery goes out as true or false, and a response without data yields a null list.
     */
    @GET("mode/getRecommendedRoom")
    suspend fun getRecommendedRoom(
        @Query("roomId") roomId: Long,
        @Query("isFirstQuery") isFirstQuery: Boolean,
    ): Result2<ApiResponse<MutableList<PkModeRoomInfo>?>>

    @POST("config/checkSendPicture")
    suspend fun checkSendPicture(@Body request: PictureCheckRequest): Result2<ApiResponse<Any>>

    @POST("room/kick")
    suspend fun kickUser(@Body request: KickOutRoomRequest): Result2<ApiResponse<Any>>

    /**
     * pageNum is the only paging input, unlike getBlacklists, which also sends pageSize.
     */
    @GET("user/recommendation/list")
    suspend fun getRecommendationList(
        @Query("pageNum") pageNum: Int
    ): Result2<ApiResponse<RoomSuggestUserListResult?>>

    /**
     * Both room ids travel in the query, and a single PkModeRoomInfo comes back rather than the
     * list from getRecommendedRoom.
     */
    @GET("mode/searchPkRoom")
    suspend fun searchPkRoom(
        @Query("roomId") roomId: Long,
        @Query("searchRoomId") searchRoomId: Long
    ): Result2<ApiResponse<PkModeRoomInfo>>

    @POST("room/chatMatch")
    suspend fun chatMatch(): Result2<ApiResponse<ChatMatchResult>>

    /**
     * Here the ApiResponse itself may be null inside Result2, as in the next call, so callers must
     * check for null before reading members.
     */
    @GET("room/member_list")
    suspend fun getRoomMemberList(
        @Query("roomId") roomId: Long
    ): Result2<ApiResponse<RoomMembersResultV2>?>


    @GET("room/member_list_by_columns")
    suspend fun getRoomMemberListByColumns(
        @Query("roomId") roomId: Long
    ): Result2<ApiResponse<RoomMemberColumnsResult>?>


    @POST("room/text_op")
    suspend fun chatOperate(@Body request: ChatOperateRequest): Result2<ApiResponse<ChatStatusResponse>>

    @GET("config/getVipMicConfig")
    suspend fun getVipMicConfig(): Result2<ApiResponse<GetVipMicConfigResult?>>

    /**
     * This call changes a setting through a GET, with the flag sent as ?enabled=true or
     * ?enabled=false.
     */
    @GET("config/updateVipMicConfig")
    suspend fun updateVipMicConfig(@Query("enabled") enabled: Boolean): Result2<ApiResponse<Any>>

    /**
     * getBlacklists(1, 20, 7) requests room/getBlacklists?pageNum=1&pageSize=20&roomId=7, and
     * getBlacklistSize returns an Int for that same roomId.
     */
    @GET("room/getBlacklists")
    suspend fun getBlacklists(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("roomId") roomId: Long
    ): Result2<ApiResponse<List<RoomBlackListResult>>>


    /**
     * The add and remove blacklist calls below are POSTs, yet they send roomId and blacklistUid
     * only in the query string, with no body.
     */
    @GET("room/getBlacklistSize")
    suspend fun getBlacklistSize(
        @Query("roomId") roomId: Long
    ): Result2<ApiResponse<Int>>

    /**
     * 拉黑
     */
    @POST("room/addBlacklist")
    suspend fun addBlacklist(
        @Query("roomId") roomId: Long,
        @Query("blacklistUid") blacklistUid: Long
    ): Result2<ApiResponse<Boolean>>

    /**
     * 解除拉黑
     */
    @POST("room/delBlacklist")
    suspend fun removeBlacklist(
        @Query("roomId") roomId: Long,
        @Query("blacklistUid") blacklistUid: Long
    ): Result2<ApiResponse<Boolean>>

    /**
     * The robot and room-level calls after this one carry the golang host header, as newMatchGame
     * does, and post their requests as bodies.
     */
    @POST("mode/pk_invite_op")
    suspend fun pkInviteOp(@Body request: RoomInvitationRequest): Result2<ApiResponse<RoomInvitationResponse>>


    // 匹配机器人
    // get_robots
    @Headers("host:golang")
    @POST("v1/match/get_robots")
    suspend fun getRobots(@Body request: GetRobotsRequest): Result2<ApiResponse<MutableList<RobotUserInfo>>>

    /**
     * v1/room_level/info
     */
    @Headers("host:golang")
    @POST("v1/room_level/info")
    suspend fun getRoomLevelInfo(@Body request: GetRoomLevelInfoRequest): Result2<ApiResponse<GetRoomLevelInfoResult?>>
}

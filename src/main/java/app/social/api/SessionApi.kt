/*
 * Declares the Retrofit endpoints for private-message sessions. These cover pulling session lists
 * by category (1v1, misu, official), pulling new and historical messages, sending messages,
 * removing or ignoring sessions, answering family and club invitations, and a few user lookups.
 * Every method suspends and returns the server's ApiResponse wrapped in Result2. The two
 * invitation calls add a host:golang request header through @Headers, which the other calls do not
 * send.
 */
package app.social.api

import app.message.list.MessageClubInvitationRequest
import app.message.list.MessageClubInvitationResponse
import app.message.list.MessageFamilyInvitationRequest
import app.message.list.MessageSendRequest
import app.message.list.MessageSendResult
import app.message.list.PullMsgHistoryRequest
import app.message.list.PullMsgHistoryResult
import app.message.list.PullSessionNewMessageListRequest
import app.message.list.PullSessionNewMessageListResult
import j.m.c.h0.session.DeleteAllSessionRequest
import j.m.c.h0.session.DeleteSessionRequest
import j.m.c.h0.session.IgnoreSessionsRequest
import j.m.c.h0.session.PullMisuSessionRequest
import j.m.c.h0.session.PullMisuSessionResult
import j.m.c.h0.session.PullOfficialSessionRequest
import j.m.c.h0.session.PullOfficialSessionResult
import j.m.c.h0.session.PullSessionListRequest
import j.m.c.h0.session.PullSessionListResult
import j.m.c.h0.session.UserFollowInfoResult
import app.network.model.ApiResponse
import app.result.Result2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import store.goods.model.UserGoodInfo

// 私信 会话相关接口
interface SessionApi {

	/**
	 * UserVisitApi declares the same path and query name, so a change to this endpoint has to be
	 * made in both interfaces.
	 */
	@GET("room/find_me")
	suspend fun findMe(
		@Query("followedUid") followedUid: Long,
	): Result2<ApiResponse<Long>>

	/**
	 * This call fetches new messages, while pullHistory below fetches older ones. Each has its own
	 * request and result types.
	 */
	@POST("im/session/pull_msg")
	suspend fun pullMessages(@Body request: PullSessionNewMessageListRequest): Result2<ApiResponse<PullSessionNewMessageListResult>>

	// 拉取历史消息
	@POST("im/session/pull_history")
	suspend fun pullHistory(@Body request: PullMsgHistoryRequest): Result2<ApiResponse<PullMsgHistoryResult>>

	// 接受家族邀请事件
	@Headers("host:golang")
	@POST("v1/family/accept_invite_family_event")
	suspend fun acceptFamilyInviteEvent(@Body request: MessageFamilyInvitationRequest): Result2<ApiResponse<Any>>

    //俱乐部邀请应答
    @Headers("host:golang")
    @POST("v1/club/handler_invitation")
    suspend fun handleClubInvitation(@Body request: MessageClubInvitationRequest): Result2<ApiResponse<MessageClubInvitationResponse>>

	/**
	 * This is a plain GET whose uid and goodsType go out as query parameters rather than in a JSON
	 * body.
	 */
	@GET("goods/getUsingGoodsByType")
	suspend fun getUsingGoods(
		@Query("uid") uid: Long,
		@Query("goodsType") goodsType: Int,
	): Result2<ApiResponse<UserGoodInfo>>

	// 发送消息
	@POST("im/session/send_msg")
	suspend fun sendMessage(@Body request: MessageSendRequest): Result2<ApiResponse<MessageSendResult>>

	// 更新消息盒子
	@POST("im/session_list/update_messageBox")
	suspend fun updateMessageBox(): Result2<ApiResponse<Any>>

	// 删除所有会话
	@POST("im/session_list/remove_all")
	suspend fun removeAllSessions(@Body request: DeleteAllSessionRequest): Result2<ApiResponse<Any>>


	/**
	 * The response body is typed Any, so callers can only act on success or failure, not on
	 * returned data.
	 */
	@POST("im/session_list/ignore_list")
	suspend fun setIgnoreList(@Body request: IgnoreSessionsRequest): Result2<ApiResponse<Any>>

	// 查询用户关注信息
	@GET("user/getUserFollowInfo")
	suspend fun getUserFollowInfo(
		@Query("pageIndex") pageIndex: Int,
		@Query("pageSize") pageSize: Int,
		@Query("type") type: Int,
	): Result2<ApiResponse<UserFollowInfoResult>>

	/**
	 * 删除1v1会话
	 */
	@POST("im/session_list/remove_1v1")
	suspend fun removeSession1v1(@Body request: DeleteSessionRequest): Result2<ApiResponse<Any>>


	/**
	 * The 1v1, misu and official session pulls each use distinct request and result types, so a
	 * single caller cannot handle all three without mapping between them.
	 */
	@POST("im/session_list/pull_1v1")
	suspend fun pullSession1v1(@Body request: PullSessionListRequest): Result2<ApiResponse<PullSessionListResult>>

	// 拉取会话列表
	@POST("im/session_list/pull_misu")
	suspend fun pullSessionMisu(@Body request: PullMisuSessionRequest): Result2<ApiResponse<PullMisuSessionResult>>

	/**
	 * 拉取官方会话列表
	 */
	@POST("im/session_list/pull_official")
	suspend fun pullSessionOfficial(@Body request: PullOfficialSessionRequest): Result2<ApiResponse<PullOfficialSessionResult>>

}

/*
 * Declares the Retrofit service for red packet operations: loading a room's packets, sending one,
 * listing history, listing grab records and grabbing. Each method is a suspend POST that sends its
 * request object as the body. Each answer comes back as an ApiResponse wrapped in Result2, so
 * callers unwrap the call outcome first and then the server envelope.
 */
package app.redpacket.api

import app.network.model.ApiResponse
import app.result.Result2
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
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every endpoint path is relative, so it resolves against the base URL of the Retrofit instance
 * that creates this interface.
 */
interface RedPacketApi {

    /**
     * 获取房间红包
     * URL: POST redpacket/room_redpackets
     */
    @POST("redpacket/room_redpackets")
    suspend fun getRoomRedPackets(
        @Body request: GetRoomRedPacketRequest
    ): Result2<ApiResponse<GetRoomRedPacketResult>>

    /**
     * 发送红包
     * URL: POST redpacket/send
     */
    @POST("redpacket/send")
    suspend fun sendRedPacket(
        @Body request: SendRedPacketRequest
    ): Result2<ApiResponse<SendRedPacketResult>>

    /**
     * 获取历史红包列表
     * URL: POST redpacket/history_redpackets
     */
    @POST("redpacket/history_redpackets")
    suspend fun getHistoryRedPackets(
        @Body request: GetRedPacketHistoryRequest
    ): Result2<ApiResponse<GetRedPacketHistoryResult>>

    /**
     * 获取红包领取记录列表
     * URL: POST redpacket/grab_records
     */
    @POST("redpacket/grab_records")
    suspend fun getGrabRecords(
        @Body request: GetRedPacketGrabRecordRequest
    ): Result2<ApiResponse<GetRedPacketGrabRecordResult>>

    /**
     * 领取红包
     * URL: POST redpacket/grab
     */
    @POST("redpacket/grab")
    suspend fun grabRedPacket(
        @Body request: GrabRedPacketRequest
    ): Result2<ApiResponse<GrabRedPacketResult>>
}

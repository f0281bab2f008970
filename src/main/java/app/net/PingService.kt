/*
 * Declares the keep-alive PING socket call, which sends each user's online status and an RTC
 * support byte and returns a wrapped PingResult.
 */
package app.net

import com.calviren.frame.network.socket.annotation.Filed
import com.calviren.frame.network.socket.annotation.Uri

import app.network.model.ApiResponse
import app.result.Result2

/**
 * Ping protocol.
 * 保活协议
 */
interface PingService {
    @Uri("PING")
    suspend fun sendPing(
        @Filed("userOnlineStatus") userOnlineStatus: Map<Int, String>,
        @Filed("supportRtc") supportRtc: Byte,
    ): Result2<ApiResponse<PingResult>>
}

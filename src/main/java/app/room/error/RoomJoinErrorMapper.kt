/*
 * Turns a failed room join into a specific error type chosen by server code, and passes any
 * unrecognized code through as the original error.
 */
package app.room.error

import app.result.ApiError
import app.room.data.model.JoinRoomResult
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.room.sdk.data.RoomJoinBanError
import com.calviren.misu.room.sdk.data.RoomJoinNeedPwdError
import com.calviren.misu.room.sdk.data.RoomJoinPwdError
import com.calviren.misu.room.sdk.data.RoomJoinPwdRetryLimitError
import com.calviren.misu.room.sdk.data.RoomVipMicLimitError

fun toRoomJoinError(error: ApiError): ApiError {
    var result: ApiError? = null
    val data = error.data
    // Only the password-failure branch reads this; a payload that is not a JoinRoomResult becomes
    // null, and the try count falls back to 0.
    val joinRoomResult = data as? JoinRoomResult
    val code = error.serverCode
    if (code == ServerCode.JOIN_ROOM_BAN.code) {
        result = RoomJoinBanError()
    } else if (code == ServerCode.ROOM_PASSWORD_VERIFY_FAILED.code) {
        result = RoomJoinPwdError(
            joinRoomResult?.passwordTryCount ?: 0
        )
    } else if (code == ServerCode.ROOM_NO_MORE_PASSWORD_CHANCE.code) {
        result = RoomJoinPwdRetryLimitError()
    } else if (code == ServerCode.ROOM_JOIN_NEED_PASSWORD.code) {
        result = RoomJoinNeedPwdError()
    } else if (code == ServerCode.VIP_MIC_LIMIT.code) {
        result = RoomVipMicLimitError()
    }
    // For example, a serverCode matching none of the five checked codes leaves result null, so the
    // caller gets the input error back unchanged.
    return result ?: error
}

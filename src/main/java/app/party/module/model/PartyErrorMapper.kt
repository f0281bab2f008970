/*
 * Maps a server ApiError to a party-specific error according to its server code.
 */
package app.party.module.model

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.party.data.ActivityCreateLimitError
import com.calviren.misu.party.data.ActivityCreateTimeRepeatError
import com.calviren.misu.party.data.ActivityNothingChangeError

/**
 * 将服务端错误码转换为对应的活动错误
 */
fun toPartyError(error: ApiError, useCreateLimitError: Boolean = false): ApiError {
    return when (error.serverCode) {
        ServerCode.OPERATION_LIMIT.code -> {
            // OPERATION_LIMIT becomes ActivityCreateLimitError only when useCreateLimitError is
            // true. Otherwise, as with unlisted codes, a new ApiError copies msg and serverCode.
            if (useCreateLimitError) ActivityCreateLimitError() else ApiError(error.msg, error.serverCode)
        }
        ServerCode.ACTIVITY_NOTHING_CHANGED.code -> {
            ActivityNothingChangeError()
        }
        ServerCode.ACTIVITY_CREATE_TIME_REPEAT.code -> ActivityCreateTimeRepeatError()
        else -> ApiError(error.msg, error.serverCode)
    }
}

/*
 * Swaps an ApiError whose serverCode equals FOLLOW_BE_BLACK's code for a new FollowBeBlack; any
 * other error passes through unchanged.
 */
package app.follow.data

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.follow.data.FollowBeBlack

/**
 * 把关注被拉黑错误转换成 [FollowBeBlack] 类型
 */
internal fun mapBeBlackError(error: ApiError): ApiError {
    return if (error.serverCode == ServerCode.FOLLOW_BE_BLACK.code) {
        FollowBeBlack()
    } else {
        error
    }
}

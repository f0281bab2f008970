/*
 * Turns a server code and text into an ApiError, giving typed errors for three codes and a plain
 * ApiError otherwise.
 */
package message.error

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.message.constant.MessageNoMoreNewError
import com.calviren.misu.message.constant.MessageUnFollowYouLimitError

object MessageErrorFactory {

    fun createError(code: Int, msg: String): ApiError {

        // The LIMIT_SEND and CAN_SEND codes yield the same error type, and msg is dropped for all
        // three typed errors.
        return if (code == ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code) {
            MessageUnFollowYouLimitError()
        } else if (code == ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code) {
            MessageUnFollowYouLimitError()
        } else if (code == ServerCode.MESSAGE_NO_MORE_NEW.code) {
            MessageNoMoreNewError()
        } else {
            ApiError(msg, code)
        }
    }
}

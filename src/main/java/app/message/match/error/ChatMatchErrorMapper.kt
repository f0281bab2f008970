/*
 * Turns a generic ApiError into a match-specific error when its server code is one of two known
 * match failures.
 */
package app.message.match.error

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.message.match.constant.ChatMatchMustSetTags
import com.calviren.misu.message.match.constant.ChatMatchNoChanceToMatch

/**
 * 映射API错误到对应的匹配聊天业务错误
 */
fun mapError(error: ApiError): ApiError {
	// Any other server code returns the same error instance unchanged.
	return when (error.serverCode) {
		ServerCode.MUST_SET_LABEL_BEFORE_MATCH.code -> {
			ChatMatchMustSetTags()
		}

		ServerCode.NO_CHANCE_TO_MATCH.code -> {
			ChatMatchNoChanceToMatch()
		}

		else -> error
	}
}

/*
 * Maps a server error code to an ApiError, with dedicated gift and currency error types for three
 * known codes.
 */
package app.gift.model

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.gift.data.GiftInvalidError
import com.calviren.misu.gift.data.GiftSendVipGiftError
import com.calviren.misu.wallet.data.CurrencyNotSufficientError

fun toGiftError(code: Int, msg: String = ""): ApiError = when (code) {
    ServerCode.VIP_GIFT_LIMIT.code -> {
        GiftSendVipGiftError()
    }
    ServerCode.GIFT_INVALID.code -> {
        GiftInvalidError()
    }
    ServerCode.CURRENCY_NOT_ENOUGH.code -> {
        CurrencyNotSufficientError()
    }
    else -> {
        // Any other code falls back to a generic ApiError carrying msg, which is empty unless
        // given.
        ApiError(msg, code)
    }
}

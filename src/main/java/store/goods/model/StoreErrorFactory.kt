/*
 * Maps a numeric server result code to an ApiError, giving a specific error class for each of five
 * known ServerCode values and a generic ApiError with the raw message and code for anything else.
 */
package store.goods.model

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.store.data.AlreadyInUseError
import com.calviren.misu.store.data.GoodAlreadySold
import com.calviren.misu.store.data.GoodExpiredError
import com.calviren.misu.store.data.GoodInvalid
import com.calviren.misu.wallet.data.CurrencyNotSufficientError

object StoreErrorFactory {

/**
 * goodName reaches only the in-use and expired errors, and msg is read only in the fallback
 * branch, so an unknown code with no msg yields an empty message.
 */
fun createError(goodName: String, code: Int, msg: String = ""): ApiError {
    return when (code) {
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        ServerCode.ALREADY_IN_USE.code -> AlreadyInUseError(goodName)
        ServerCode.GOODS_EXPIRED.code -> GoodExpiredError(goodName)
        ServerCode.GOOD_ALREADY_SOLD.code -> GoodAlreadySold()
        ServerCode.GOOD_INVALID.code -> GoodInvalid()
        else -> {
            ApiError(msg, code)
        }
    }
}
}

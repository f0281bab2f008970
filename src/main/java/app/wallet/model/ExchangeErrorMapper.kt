/*
 * Converts selected server errors into wallet-specific errors.
 */
package app.wallet.model

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.wallet.data.NoAllowDiamondExchangeTime

object ExchangeErrorMapper {

internal fun mapError(error: ApiError): ApiError {
    // Only this one server code is replaced, with NoAllowDiamondExchangeTime. Every other error is
    // returned unchanged.
    if(error.serverCode == ServerCode.NO_ARROW_DIAMOND_EXCHANGE_TIME.code) {
        return NoAllowDiamondExchangeTime()
    }
    return error
}
}

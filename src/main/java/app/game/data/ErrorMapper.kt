/*
 * Turns generic ApiError values into typed game errors by matching the server code against known
 * ServerCode entries, with one mapper for red packets and one for roulette. An unmatched code
 * returns the same error object, so callers can still read the original server code; both mappers
 * map CURRENCY_NOT_ENOUGH to CurrencyNotSufficientError.
 */
package app.game.data

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.game.data.RedPacketGrabComplete
import com.calviren.misu.game.data.RedPacketGrabbedUnable
import com.calviren.misu.game.data.RedPacketHasGrabbed
import com.calviren.misu.game.data.RouletteBettingBeWeedOutError
import com.calviren.misu.game.data.RouletteGameCloseError
import com.calviren.misu.game.data.RouletteInValidRoomIdError
import com.calviren.misu.game.data.RouletteNoInBettingTimeError
import com.calviren.misu.wallet.data.CurrencyNotSufficientError

/**
 * A matched code yields a new instance built with no arguments, so nothing from the incoming error
 * except its code carries over; for example, RED_PACKET_HAS_GRABBED becomes a fresh
 * RedPacketHasGrabbed.
 */
fun mapRedPacketError(error: ApiError): ApiError {
    return when (error.serverCode) {
        ServerCode.RED_PACKET_GRAB_COMPLETE.code -> RedPacketGrabComplete()
        ServerCode.RED_PACKET_HAS_GRABBED.code -> RedPacketHasGrabbed()
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        ServerCode.RED_PACKET_GRAB_UNABLE.code -> RedPacketGrabbedUnable()
        else -> error
    }
}

fun mapRouletteError(error: ApiError): ApiError {
    return when (error.serverCode) {
        ServerCode.INVALID_ROOM_ID.code -> RouletteInValidRoomIdError()
        ServerCode.GAME_CLOSE.code -> RouletteGameCloseError()
        ServerCode.NO_IN_BETTING_TIME.code -> RouletteNoInBettingTimeError()
        // The player-limit code has no typed error here, so the original error passes through
        // and callers can still read its server code.
        ServerCode.GAME_PEOPLE_LIME.code -> error
        ServerCode.BETTING_IS_WEED_OUT.code -> RouletteBettingBeWeedOutError()
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        else -> error
    }
}

/*
 * Sets RouletteWinnerDialog.winnerNotify from the "extra_roulette_winner_notify" parcelable
 * argument. With no arguments bundle it keeps the current value; a missing or mismatched entry
 * gives null.
 */
package com.calviren.misu.game.roulette.dialog

import app.route.RouteBinder
import com.calviren.misu.game.data.RouletteWinnerResultNotify

class RouletteWinnerDialog_IBinder : RouteBinder {

    override fun bind(target: Any) {
        val dialog = target as RouletteWinnerDialog
        dialog.winnerNotify =
            if (dialog.arguments == null) dialog.winnerNotify else dialog.arguments?.getParcelable<RouletteWinnerResultNotify>("extra_roulette_winner_notify") as? RouletteWinnerResultNotify
    }
}

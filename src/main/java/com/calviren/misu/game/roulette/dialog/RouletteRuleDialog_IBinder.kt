/*
 * Sets RouletteRuleDialog.rouletteConfig from the "extra_roulette_config" parcelable argument.
 * Without an arguments bundle the current value stays; a missing or mismatched entry gives null.
 */
package com.calviren.misu.game.roulette.dialog

import app.route.RouteBinder
import com.calviren.misu.game.data.RouletteConfigInfo

class RouletteRuleDialog_IBinder : RouteBinder {

    override fun bind(target: Any) {
        val dialog = target as RouletteRuleDialog
        dialog.rouletteConfig =
            if (dialog.arguments == null) dialog.rouletteConfig else dialog.arguments?.getParcelable<RouletteConfigInfo>("extra_roulette_config") as? RouletteConfigInfo

    }
}

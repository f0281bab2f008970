/*
 * Copies the room id from a RouletteDialog's arguments into its roomId field when the router binds
 * it.
 */
package com.calviren.misu.game.roulette.dialog

import app.route.RouteBinder

/**
 * Binds the fragment arguments to [RouletteDialog].
 */
class RouletteDialog_IBinder : RouteBinder {

    override fun bind(target: Any) {
        val dialog = target as RouletteDialog
        // Without arguments roomId is kept; otherwise a long under "extra_room_id" wins, falling
        // back to that key's string parsed as a long, then to roomId.
        dialog.roomId =
            if (dialog.arguments == null) dialog.roomId else dialog.arguments?.getLong("extra_room_id", (dialog.arguments?.getString("extra_room_id")?.toLong() ?: dialog.roomId) ?: 0L) ?: 0L
    }

}

/*
 * Reads extra_is_change_password into the dialog: a Boolean argument first, then a String parsed
 * with toBoolean, then the current value, then false. When there are no arguments, the current
 * value is kept.
 */
package com.calviren.misu.room.lock.dialog

import app.route.RouteBinder

class SetRoomPasswordDialog_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val dialog = target as SetRoomPasswordDialog
        dialog.isChangeRoomPassword =
            if (dialog.arguments == null) dialog.isChangeRoomPassword else dialog.arguments?.getBoolean(
                "extra_is_change_password",
                dialog.arguments?.getString("extra_is_change_password")?.toBoolean()
                    ?: dialog.isChangeRoomPassword ?: false
            )
    }
}

/*
 * Fills enterRoomInfo and finishDeepLinkActivity from the dialog's fragment arguments, and leaves
 * both unchanged when there are no arguments.
 */
package com.calviren.misu.room.lock.dialog

import app.route.RouteBinder
import com.calviren.misu.room.data.EnterRoomInfo

class EnterRoomInputPasswordDialog_IBinder : RouteBinder {
    override fun bind(target: Any) {
        val dialog = target as EnterRoomInputPasswordDialog
        dialog.enterRoomInfo = (if (dialog.arguments == null) dialog.enterRoomInfo else dialog.arguments?.getParcelable<EnterRoomInfo>("extra_enter_room_info") as? EnterRoomInfo)
        // A Boolean argument is used first, then a String parsed with toBoolean, then the current
        // value, then false. toBoolean gives true only for "true" in any letter case.
        dialog.finishDeepLinkActivity = if (dialog.arguments == null) dialog.finishDeepLinkActivity else dialog.arguments?.getBoolean("extra_finish_deeplink_activity", dialog.arguments?.getString("extra_finish_deeplink_activity")?.toBoolean() ?: dialog.finishDeepLinkActivity ?: false)
    }
}

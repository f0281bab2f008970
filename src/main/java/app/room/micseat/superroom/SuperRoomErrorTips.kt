/*
 * Shows a toast for a super room switch error code, with a specific message for three known codes.
 */
package app.room.micseat.superroom

import app.resource.ResourceUtils
import app.ui.toast.showToast
import com.calviren.misu.room.R

object SuperRoomErrorTips {
fun showSuperRoomError(code: Int) {
    // Any other code falls back to the common network error string.
    when(code) {
        // 房间等级不足
        1200 -> showToast(ResourceUtils.getString(R.string.room_super_switch_insufficient_room_level))
        // 正在游戏
        1201 -> showToast(ResourceUtils.getString(R.string.room_super_switch_game_mode))
        // 正在作战
        1202 -> showToast(ResourceUtils.getString(R.string.room_super_switch_combat_mode))
        else -> showToast(ResourceUtils.getString(com.calviren.misu.R.string.common_net_error))
    }
}
}

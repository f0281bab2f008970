/*
 * Fixed set of operation rows, each subclass pairing a string resource with an icon from the room
 * module's drawables; the adapter reads both when binding.
 */
package room.operate.item

import com.calviren.misu.R

sealed class OperateItem(
    var textRes: Int,
    var iconRes: Int
) {

    class MuteOperateItem : OperateItem(R.string.common_mute, com.calviren.misu.room.R.drawable.icon_ic_unmute_wired)
    class LockOperateItem : OperateItem(R.string.common_lock, com.calviren.misu.room.R.drawable.icon_ic_lock)
    class InviteOperateItem : OperateItem(R.string.common_invite, com.calviren.misu.room.R.drawable.icon_ic_mic_add_people)
    class SitOperateItem : OperateItem(R.string.common_sit, com.calviren.misu.room.R.drawable.icon_ic_micseat_invited_bk)

}

/*
 * Builds the owner role's menu sections, the fullest of the three role lists. The basic section
 * adds a lock row whose label and icon flip with the locked flag. The other section always
 * includes combat and a super room row, and lists PK only for MicIndex.HOST. Every list is newly
 * built, so a caller must rebuild after locked, muted, micOn or superRoom changes.
 */
package app.room.tool

import com.calviren.misu.room.R
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.sdk.data.MicIndex
import app.resource.ResourceUtils

internal class OwnerToolList {
    fun buildBasicTools(locked: Boolean): MutableList<ToolItem> {
        val items = mutableListOf<ToolItem>()
        items.add(ToolTitleData(ResourceUtils.getString(R.string.room_basic_tools)))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_room), R.drawable.icon_ic_menu_room_settings, ToolType.SETTING))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_management), R.drawable.icon_ic_menu_admin, ToolType.MANAGER))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_theme), R.drawable.icon_ic_menu_theme, ToolType.THEME))
        // When locked is true the row offers unlocking with the unlock icon, and otherwise it
        // offers locking. ToolType.LOCK stays the same either way, so the click handler must read
        // the current state itself.
        items.add(ToolItemData(if (locked) ResourceUtils.getString(R.string.room_unlock) else ResourceUtils.getString(R.string.room_menu_lock), if (locked) R.drawable.icon_ic_menu_unlock else R.drawable.icon_ic_menu_lock, ToolType.LOCK))
        return items
    }

    fun buildOtherTools(superRoom: Boolean, muted: Boolean, micOn: Boolean, showMediaTools: Boolean, hideMic: Boolean, micIndex: MicIndex): MutableList<ToolItem> {
        val items = mutableListOf<ToolItem>()
        items.add(ToolTitleData(ResourceUtils.getString(R.string.room_other_tools)))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_music), R.drawable.icon_ic_menu_music, ToolType.MUSIC))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_calculator), R.drawable.icon_ic_menu_calculator, ToolType.CALCULATOR))
        // Unlike the admin and host lists, combat here does not depend on micIndex.
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_combat), R.drawable.icon_ic_menu_combat, ToolType.COMBAT))
        if (micIndex == MicIndex.HOST) items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_pk), R.drawable.icon_ic_menu_pk, ToolType.PK))

        // showSwitch is false, so ToolItemAdapter shows no switch and the whole row takes clicks.
        // isChecked still carries superRoom for the handler.
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_super_room), R.drawable.icon_ic_menu_supermic, ToolType.SUPER_ROOM, false, superRoom))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_mute), R.drawable.icon_ic_menu_mute, ToolType.MUTE, true, muted))

        // Example: an owner with micIndex HOST and hideMic false gets title, music, calculator,
        // combat, PK, super room, mute and mic, which is eight rows.
        if (!hideMic) items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_mic), R.drawable.icon_ic_menu_mic, ToolType.MIC, true, micOn))
        return items
    }
}

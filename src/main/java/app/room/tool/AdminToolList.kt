/*
 * Builds the two menu sections shown to a member with the admin role. Each call returns a new
 * mutable list that starts with a ToolTitleData header and continues with ToolItemData rows. The
 * basic section is always settings, management and theme. The other section depends on flags:
 * music and calculator need showMediaTools, while combat and PK also need micIndex to be
 * MicIndex.HOST. Mute is always added as a switch, and mic is added as a switch unless hideMic.
 */
package app.room.tool

import com.calviren.misu.room.R
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.sdk.data.MicIndex
import app.resource.ResourceUtils

internal class AdminToolList {
    fun buildBasicTools(locked: Boolean): MutableList<ToolItem> {
        val items = mutableListOf<ToolItem>()
        items.add(ToolTitleData(ResourceUtils.getString(R.string.room_basic_tools)))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_room), R.drawable.icon_ic_menu_room_settings, ToolType.SETTING))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_management), R.drawable.icon_ic_menu_admin, ToolType.MANAGER))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_theme), R.drawable.icon_ic_menu_theme, ToolType.THEME))
        return items
    }

    fun buildOtherTools(superRoom: Boolean, muted: Boolean, micOn: Boolean, showMediaTools: Boolean, hideMic: Boolean, micIndex: MicIndex): MutableList<ToolItem> {
        val items = mutableListOf<ToolItem>()
        items.add(ToolTitleData(ResourceUtils.getString(R.string.room_other_tools)))
        if (showMediaTools) items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_music), R.drawable.icon_ic_menu_music, ToolType.MUSIC))
        if (showMediaTools) items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_calculator), R.drawable.icon_ic_menu_calculator, ToolType.CALCULATOR))
        // Example: with showMediaTools true and micIndex not HOST, the list is title, music,
        // calculator, mute, and then mic if hideMic is false.
        if (showMediaTools && micIndex == MicIndex.HOST) items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_combat), R.drawable.icon_ic_menu_combat, ToolType.COMBAT))
        if (showMediaTools && micIndex == MicIndex.HOST) items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_pk), R.drawable.icon_ic_menu_pk, ToolType.PK))

        // Positional arguments: showSwitch is true and the switch's checked state mirrors muted.
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_mute), R.drawable.icon_ic_menu_mute, ToolType.MUTE, true, muted))

        // Mic is last, so hiding it only shortens the tail of the list.
        if (!hideMic) items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_mic), R.drawable.icon_ic_menu_mic, ToolType.MIC, true, micOn))
        return items
    }
}

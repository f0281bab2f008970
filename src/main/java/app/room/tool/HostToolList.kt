/*
 * Builds the host role's menu sections. The host has no basic section, and its other section lists
 * music and calculator unconditionally. Combat and PK are added only when micIndex is
 * MicIndex.HOST, followed by the mute switch and, unless hideMic, the mic switch.
 */
package app.room.tool

import com.calviren.misu.room.R
import com.calviren.misu.room.owner.ToolType
import com.calviren.misu.room.sdk.data.MicIndex
import app.resource.ResourceUtils

internal class HostToolList {
    /**
     * Returns null rather than an empty list, and ToolMenuRegistry.buildToolsForRole passes that
     * null on to its caller.
     */
    fun buildBasicTools(locked: Boolean): MutableList<ToolItem>? {
        return null
    }

    fun buildOtherTools(superRoom: Boolean, muted: Boolean, micOn: Boolean, showMediaTools: Boolean, hideMic: Boolean, micIndex: MicIndex): MutableList<ToolItem> {
        val items = mutableListOf<ToolItem>()
        items.add(ToolTitleData(ResourceUtils.getString(R.string.room_other_tools)))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_music), R.drawable.icon_ic_menu_music, ToolType.MUSIC))
        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_calculator), R.drawable.icon_ic_menu_calculator, ToolType.CALCULATOR))
        // Example: a host whose micIndex is not HOST gets title, music, calculator, mute and mic,
        // which is five rows.
        if (micIndex == MicIndex.HOST) items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_combat), R.drawable.icon_ic_menu_combat, ToolType.COMBAT))
        if (micIndex == MicIndex.HOST) items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_pk), R.drawable.icon_ic_menu_pk, ToolType.PK))

        items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_mute), R.drawable.icon_ic_menu_mute, ToolType.MUTE, true, muted))

        if (!hideMic) items.add(ToolItemData(ResourceUtils.getString(R.string.room_menu_mic), R.drawable.icon_ic_menu_mic, ToolType.MIC, true, micOn))
        return items
    }
}

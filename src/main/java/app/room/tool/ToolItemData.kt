/*
 * Data for one tool row, where name, icon and isChecked are mutable but type and showSwitch are
 * fixed. isSameContent compares all five fields, so a change to any of them counts as changed
 * content.
 */
package app.room.tool

import com.calviren.misu.room.owner.ToolType

data class ToolItemData(var name: String, var icon: Int, val type: ToolType, val showSwitch: Boolean = false, var isChecked: Boolean = false) : ToolItem {
    override fun isSameContent(newItem: ToolItem): Boolean {
        if (newItem !is ToolItemData) return false
        return isChecked == newItem.isChecked && name == newItem.name && icon == newItem.icon && showSwitch == newItem.showSwitch && type == newItem.type
    }
}

/*
 * Lets list diffing treat two entries as unchanged when only their red-dot flag differs.
 */
package profile.toolbar

/** 内容是否相同（不比较 isShowRed） */
fun ToolBarData.isContentEqual(other: ToolBarData): Boolean {
    return other.icon == icon
        && other.name == name
        && other.type == type
        && other.iconRes == iconRes
        && other.action == action
}

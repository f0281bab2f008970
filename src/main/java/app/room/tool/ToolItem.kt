/*
 * Common type for title and tool rows, so that one list and ToolDiffCallback can handle both.
 */
package app.room.tool

interface ToolItem {
    fun isSameContent(newItem: ToolItem): Boolean
}

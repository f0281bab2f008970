/*
 * Section header row; two headers have the same content when their titles match.
 */
package app.room.tool

data class ToolTitleData(val title: String) : ToolItem {
    override fun isSameContent(newItem: ToolItem): Boolean {
        if (newItem !is ToolTitleData) return false

        return title == newItem.title
    }
}

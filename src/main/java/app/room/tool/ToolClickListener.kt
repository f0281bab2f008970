/*
 * Receives the ToolItemData of a tapped row or switch from ToolItemAdapter.
 */
package app.room.tool

interface ToolClickListener {
    fun onToolClick(item: ToolItemData)
}

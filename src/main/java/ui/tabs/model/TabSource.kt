/*
 * Read access to ordered tabs; a position lookup may give null.
 */
package ui.tabs.model

interface TabSource {
    fun getTab(position: Int): Tab?
    val tabs: List<Tab>
    val count: Int
}

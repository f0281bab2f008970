/*
 * Keeps a tab list that setTabs replaces whole; getTab answers null for any position outside the
 * list rather than throwing.
 */
package ui.tabs.model

class TabStore : TabSource {
    override val tabs: MutableList<Tab> = mutableListOf()
    fun setTabs(tabs: List<Tab>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
    }

    override val count: Int get() = tabs.size

    override fun getTab(position: Int): Tab? =
        if (position in tabs.indices) tabs[position] else null
}

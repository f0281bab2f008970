/*
 * Feeds a ViewPager2 page for each tab in a TabSource and uses each tab's hashCode as its item id.
 * containsItem searches the current tabs for that id, so the adapter can tell which ids still
 * match a tab after the list changes.
 */
package ui.tabs.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calviren.misu.ui.home.EmptyFragment
import ui.tabs.model.TabSource

class TabPagerAdapter(
    val tabs: TabSource,
    val fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun containsItem(itemId: Long): Boolean =
        tabs.tabs.any { it.hashCode().toLong() == itemId }

    override fun getItemCount(): Int = tabs.count

    /**
     * A position with no tab gets id 0 here and an EmptyFragment below.
     */
    override fun getItemId(position: Int): Long = tabs.getTab(position)?.hashCode()?.toLong() ?: 0L
    override fun createFragment(position: Int): Fragment {
        return tabs.getTab(position)?.fragmentBuilder?.invoke() ?: EmptyFragment()
    }

    companion object
}

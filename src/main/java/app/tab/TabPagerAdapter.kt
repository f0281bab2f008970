/*
 * Serves a ViewPager2 from the tabs list: each page comes from its Tab factory, and the built
 * fragment is kept by position.
 */
package app.tab

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(
    fragment: Fragment,
    var tabs: List<Tab>
) : FragmentStateAdapter(fragment) {

    /**
     * Holds the latest fragment built for each position; createFragment overwrites any earlier
     * entry for that position.
     */
    private val fragments = SparseArray<Fragment>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> getCachedFragment(position: Int) = fragments[position] as? T?

    override fun createFragment(position: Int): Fragment {
        val fragment = tabs[position].instance()
        fragments.put(position, fragment)
        return fragment
    }

    fun getTab(position: Int): Tab {
        return tabs[position]
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}

/*
 * Serves a ViewPager2 from TabV2 entries that carry plain title strings, and keeps each built
 * fragment by position.
 */
package app.tab

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TitledTabPagerAdapter(
    fragment: Fragment,
    var tabs: List<TabV2>
) : FragmentStateAdapter(fragment) {

    /**
     * A position has no entry until createFragment runs for it, so getCachedFragment returns null
     * there.
     */
    private val fragments = SparseArray<Fragment>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> getCachedFragment(position: Int) = fragments[position] as? T?

    override fun createFragment(position: Int): Fragment {
        val fragment = tabs[position].instance()
        fragments.put(position, fragment)
        return fragment
    }

    fun getTab(position: Int): TabV2 {
        return tabs[position]
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}

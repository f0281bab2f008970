/*
 * ViewPager2 fragment adapter hosted by a fragment that also supplies each page's title.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class FragmentTitleAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

    abstract fun getPageTitle(position: Int): String?

}

/*
 * ViewPager2 fragment adapter hosted by an activity that also supplies each page's title.
 */
package app.ui.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class ActivityTitleAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    abstract fun getPageTitle(position: Int): String?

}

package com.calviren.misu.message

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.message.binding.MessageActivityBinding
import app.ui.binding2.TabPagerBinding
import com.calviren.misu.room.shown
import com.calviren.misu.ui.home.HomeFragment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Puts the home (HomeFragment) in [screen], selects its Message tab and returns the tab's list. */
internal fun openMessageTab(screen: AppCompatActivity): RecyclerView {
    val home = HomeFragment()
    screen.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
    val pages = TabPagerBinding.bind(home.requireView())
    pages.tabLayout.getTabAt(1)!!.select()
    pages.viewPager.setCurrentItem(1, false) // the tab scrolls the pager smoothly, frame by frame; this places its page at once
    val tab = shown<MessageFragment> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        layOut(home.requireView()) // the pager places the page it shows when it is laid out
        home.childFragmentManager.fragments
    }
    return MessageActivityBinding.bind(tab.requireView()).chatList
}

private fun layOut(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1000, 2000)
}

/** The rows [list] shows, laid out. */
internal fun rows(list: RecyclerView): List<View> {
    layOut(list)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

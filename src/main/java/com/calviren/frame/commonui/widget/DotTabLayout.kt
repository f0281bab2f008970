/*
 * A tab strip of dots for a ViewPager2. A mediator gives each page a dot custom view, and a
 * selection listener switches the dot between two prebuilt rounded backgrounds, each 6dp in size.
 * The selected dot at setup comes from the caller's index, and selection events keep the
 * backgrounds current after that.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.calviren.frame.commonui.R
import com.calviren.frame.commonui.drawabletoolbox.DrawableBuilder
import app.ui.binding2.TabItemBinding
import app.common.ui.binding.DotTabLayoutBinding
import app.util.DisplayUtils
import app.resource.ResourceUtils

/**
 * 纯圆点的tabLayout
 * */
class DotTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager2? = null

    var binding: DotTabLayoutBinding

    var tabLayout: TabLayout

    //选中圆点背景
    val dotSelectedBg: Drawable = DrawableBuilder()
        .rectangle()
        .rounded()
        .solidColor(ResourceUtils.getColor(R.color.dot_tab_select_color))
        .size(DisplayUtils.dp2px(6f))
        .build()

    //未选中圆点背景
    val dotUnSelectedBg: Drawable = DrawableBuilder()
        .rectangle()
        .rounded()
        .solidColor(ResourceUtils.getColor(R.color.dot_tab_unselect_color))
        .size(DisplayUtils.dp2px(6f))
        .build()

    init {

        binding = DotTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        tabLayout = binding.dotTabLayout
    }

    /**
     * A tab is drawn as selected only when its position equals the index given at setup; for
     * example, with index 0 only the first dot is filled.
     */
    private fun configureDotTab(
        selectedDotIndex: Int,
        tab: Tab,
        pos: Int
    ) {
        tab.setCustomView(R.layout.layout_dot_tab_item)
        setDotSelected(tab, selectedDotIndex == pos)
    }

    fun setupWithViewPager(viewPager: ViewPager2?, selectedDotIndex: Int) {
        this.viewPager = viewPager

        viewPager?.let {
            // The two flags are autoRefresh true and smoothScroll false: tabs are rebuilt when the
            // adapter's data changes, and tapping a dot jumps to its page without the scroll
            // animation.
            TabLayoutMediator(tabLayout, viewPager, true, false) { tab, position ->
                configureDotTab(selectedDotIndex, tab, position)
            }.attach()
        }

        // Each call to setupWithViewPager adds another listener.
        tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                setDotSelected(tab, true)
            }

            override fun onTabUnselected(tab: Tab?) {
                setDotSelected(tab, false)
            }

            override fun onTabReselected(tab: Tab?) {}
        })
    }

    /**
     * Does nothing for a null tab or a tab with no custom view; the binding expects the layout set
     * in configureDotTab.
     */
    fun setDotSelected(tab: Tab?, tabSelected: Boolean) {
        tab?.customView?.let { tabView ->
            if (tabSelected) {
                TabItemBinding.bind(tabView).tabDotView.setBackground(dotSelectedBg)
            } else {
                TabItemBinding.bind(tabView).tabDotView.setBackground(dotUnSelectedBg)
            }
        }
    }
}

/*
 * Wraps a Material TabLayout and links it to a ViewPager2, giving each tab a custom view whose
 * title size, color, font and indicator change with selection. Styled attributes are read once in
 * init through applyAttributes, which sets the tab mode, the tab type (wrap or match layout), the
 * two text sizes and the root width. A setup method attaches a TabLayoutMediator whose callback
 * sets each tab's custom view and styles it as selected when its position equals cacheCurrentItem.
 * It then registers a selection listener that keeps cacheCurrentItem current and restyles tabs as
 * they gain or lose selection. Both the mediator callback and updateTabView choose the layout and
 * binding by tabType, so the two must agree for every tab.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.calviren.frame.commonui.R
import app.common.ui.binding.CommonTabItemBinding
import app.common.ui.binding.CommonTabItemMatchParentBinding
import app.common.ui.binding.CommonTabLayoutBinding
import app.ui.adapter.ActivityTitleAdapter
import app.ui.adapter.FragmentTitleAdapter
import app.util.DisplayUtils
import app.resource.ResourceUtils

/**
 * app通用tabLayout
 * */
class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stored by both setup methods; no code in this class reads it afterwards.
     */
    private var viewPager: ViewPager2? = null

    /**
     * tab布局类型
     * 0: tab是wrap_content
     * 1: tab是match_parent
     * */
    private var tabType = 0

    /**
     * 选中的tab
     * */
    var cacheCurrentItem = 0

    /**
     * Assigned in init from the layout inflated into this view; tabLayout is the TabLayout held
     * inside it.
     */
    var binding: CommonTabLayoutBinding

    var tabLayout: TabLayout

    /**
     * Both text sizes are in pixels and are applied with COMPLEX_UNIT_PX; they start at 16sp
     * converted to pixels and styled attributes may replace them.
     */
    var normalTabTextSize = 0f

    var selectedTabTextSize = 0f

    init {
        binding = CommonTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        tabLayout = binding.commonTabLayout

        // Defaults are set before applyAttributes, which falls back to the same 16sp value when an
        // attribute is absent.
        normalTabTextSize = DisplayUtils.sp2px(16f).toFloat()
        selectedTabTextSize = DisplayUtils.sp2px(16f).toFloat()

        // The TypedArray is recycled right after applyAttributes returns, so applyAttributes must
        // not keep a reference to it.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout)
        applyAttributes(a)
        a.recycle()
    }

    /**
     * 根据tab类型设置不同宽度
     * */
    private fun setRootWidthWithTabType(tabType: Int) {
        // Reads, changes and reassigns the params so that the new width takes effect; type 0 wraps
        // content and any other value matches the parent.
        val rootLp = binding.root.layoutParams
        if (tabType == 0) {
            rootLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            rootLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.root.layoutParams = rootLp
    }

    fun selectTab(position: Int) {
        // A position out of range gives a null tab and the call does nothing.
        val tab = tabLayout.getTabAt(position)
        if (tab != null) {
            tabLayout.selectTab(tab)
        }
    }

    /**
     * Does nothing when the tab or its custom view is null. The binding must match the layout set
     * for the current tabType. A null titleStr keeps the existing text, which is how the selection
     * listeners call it. showIndicator only controls showing the indicator in type 0: unselected
     * tabs always hide it, and type 1 ignores the flag.
     */
    fun updateTabView(tab: Tab?, tabSelected: Boolean, titleStr: String? = null, showIndicator: Boolean = true) {
        if (tabType == 0) {
            tab?.customView?.let { tabView ->
                val itemView = CommonTabItemBinding.bind(tabView)
                if (titleStr != null) {
                    itemView.title.text = titleStr
                }
                if (tabSelected) {
                    itemView.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize)
                    itemView.title.setTextColor(ResourceUtils.getColor(R.color.color_tab_selected))
                    itemView.title.typeface = ResourcesCompat.getFont(context, R.font.rubik_medium)
                    if (showIndicator) {
                        itemView.indicator.visibility = View.VISIBLE
                    }
                } else {
                    itemView.title.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        normalTabTextSize
                    )
                    itemView.title.setTextColor(ResourceUtils.getColor(R.color.color_tab_normal))
                    // The plain default typeface is set first, so the title keeps a normal face if
                    // loading the regular font throws; runCatching swallows that failure.
                    itemView.title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    itemView.indicator.visibility = View.GONE
                    itemView.title.runCatching {
                        itemView.title.typeface = ResourcesCompat.getFont(context, R.font.rubik_regular)
                    }
                }
            }
        } else {
            tab?.customView?.let { tabView ->
                val itemView = CommonTabItemMatchParentBinding.bind(tabView)
                if (titleStr != null) {
                    itemView.title.text = titleStr
                }
                // In the match-parent layout both states use the same color; only weight,
                // indicator and size differ.
                if (tabSelected) {
                    itemView.title.setTextColor(ResourceUtils.getColor(R.color.color_top_bar_text))
                    itemView.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    itemView.indicator.visibility = View.VISIBLE
                    itemView.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize)
                } else {
                    itemView.title.setTextColor(ResourceUtils.getColor(R.color.color_top_bar_text))
                    itemView.title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    itemView.indicator.visibility = View.GONE
                    itemView.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTabTextSize)
                }
            }
        }

    }

    /**
     * Picks the custom view layout by tabType, then styles it with the adapter's page title; a
     * null adapter passes a null title and leaves the text unchanged. For example, with
     * cacheCurrentItem 2, tab 2 gets the selected style and tabs 0 and 1 the normal one.
     */
    private fun configureAdapterTab(
        adapter: FragmentTitleAdapter?,
        showIndicator: Boolean,
        tab: Tab,
        pos: Int
    ) {
        if (tabType == 0) {
            tab.setCustomView(R.layout.layout_common_tab_item)
        } else {
            tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
        }
        updateTabView(tab, cacheCurrentItem == pos, adapter?.getPageTitle(pos), showIndicator)
    }

    /**
     * Same flow as configureAdapterTab, but it reads titles from an ActivityTitleAdapter and
     * leaves showIndicator at its default true.
     */
    private fun configureDataTab(
        adapter: ActivityTitleAdapter?,
        tab: Tab,
        pos: Int
    ) {
        if (tabType == 0) {
            tab.setCustomView(R.layout.layout_common_tab_item)
        } else {
            tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
        }
        updateTabView(tab, cacheCurrentItem == pos, adapter?.getPageTitle(pos))
    }

    /**
     * cacheCurrentItem is set before attach because the mediator callback runs during attach and
     * uses it to choose the selected style. With a null viewPager no mediator is attached, but the
     * listener is still added. Each call adds another listener without removing earlier ones.
     */
    fun setupWithDataAdapter(viewPager: ViewPager2?, adapter: ActivityTitleAdapter?, cacheCurrentItem: Int) {
        this.viewPager = viewPager
        this.cacheCurrentItem = cacheCurrentItem

        viewPager?.let {
            TabLayoutMediator(tabLayout, viewPager) { tab, pos ->
                configureDataTab(adapter, tab, pos)
            }.attach()
        }

        tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                // A null tab resets the cached position to 0.
                this@CommonTabLayout.cacheCurrentItem = tab?.position ?: 0
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: Tab?) {}
        })
    }

    /**
     * Passes showIndicator both to the mediator callback and to the listener, so tabs restyled
     * later follow the same indicator rule as when they were created.
     */
    fun setupWithAdapter(viewPager: ViewPager2?, adapter: FragmentTitleAdapter?, cacheCurrentItem: Int, showIndicator: Boolean = true) {
        this.viewPager = viewPager
        this.cacheCurrentItem = cacheCurrentItem

        viewPager?.let {
            TabLayoutMediator(tabLayout, viewPager) { tab, pos ->
                configureAdapterTab(adapter, showIndicator, tab, pos)
            }.attach()
        }

        tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                this@CommonTabLayout.cacheCurrentItem = tab?.position ?: 0
                updateTabView(tab, true, showIndicator = showIndicator)
            }

            override fun onTabUnselected(tab: Tab?) {
                updateTabView(tab, false, showIndicator = showIndicator)
            }

            override fun onTabReselected(tab: Tab?) {}
        })
    }

    /**
     * Order matters: tabType must be read before setRootWidthWithTabType uses it. Text sizes are
     * read as dimensions already converted to pixels.
     */
    fun applyAttributes(typedArray: TypedArray) {
        // 设置tab模式
        setTabMode(typedArray.getInt(R.styleable.CommonTabLayout_tab_mode, 0))

        tabType = typedArray.getInt(R.styleable.CommonTabLayout_tab_type, 0)

        normalTabTextSize =
            typedArray.getDimension(R.styleable.CommonTabLayout_normal_text_size, DisplayUtils.sp2px(16f).toFloat())

        selectedTabTextSize =
            typedArray.getDimension(R.styleable.CommonTabLayout_selected_text_size, DisplayUtils.sp2px(16f).toFloat())

        setRootWidthWithTabType(tabType)
    }

    /**
     * 设置tab模式
     */
    fun setTabMode(mode: Int) {
        // Values outside 0 to 2 leave the current tab mode unchanged.
        when (mode) {
            0 -> {
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            }
            1 -> {
                tabLayout.tabMode = TabLayout.MODE_FIXED
            }
            2 -> {
                tabLayout.tabMode = TabLayout.MODE_AUTO
            }
        }
    }

    companion object
}

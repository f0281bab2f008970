/*
 * Hosts a two-tab ViewPager2 (profile and honor) inside one list item and sizes the pager to the
 * selected page. The first bind attaches PageAdapter, links the tab layout and stores the pager in
 * viewPager; later binds only toggle the divider. PageAdapter records each fragment it creates in
 * fragments, keyed by position. While the holder is attached, the page change callback looks up
 * the selected fragment there and posts a measurement of its view that sets the pager height.
 */
package com.calviren.misu.profile.user.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.resource.ResourceUtils
import com.airbnb.mvrx.asMavericksArgs
import app.profile.binding.UserViewPagerBinding
import app.profile.diff.UserViewPagerData
import app.ui.view.hide
import app.ui.view.show
import app.ui.adapter.ActivityTitleAdapter
import app.ui.adapter.BindingViewHolder
import com.calviren.misu.profile.R
import com.calviren.misu.profile.user.honor.UserHonorFragment
import com.calviren.misu.profile.user.profile.UserProfileFragment
import com.calviren.misu.ui.home.EmptyFragment
import com.drakeet.multitype.ItemViewBinder
import profile.module.ProfileModule

class UserViewPagerBinder(
    val activity: FragmentActivity,
    val userId: Long
) : ItemViewBinder<UserViewPagerData, BindingViewHolder<UserViewPagerBinding>>() {

    companion object

    /**
     * Guards the one-time pager setup for the whole binder instance, not for each holder.
     */
    private var initialized: Boolean = false
    val pageAdapter by lazy {
        PageAdapter()
    }
    var viewPager: ViewPager2? = null
        private set
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Nothing happens if the pager is not set yet, if no fragment has been created for
                // this position, or if its view is null.
                viewPager?.let { pager ->
                    fragments[position]?.let {
                        requestHeightSync(it.view, pager)
                    }
                }
            }
        }
    private fun requestHeightSync(view: View?, pager: ViewPager2) {
        // Posting runs the measurement on a later turn of the view's message queue rather than
        // inside the callback.
        view?.post { view.syncPagerHeight(pager) }
    }
    private fun View.syncPagerHeight(pager: ViewPager2) {
        // Measures at the current width with an unspecified height, so the view reports its full
        // content height. For example, content measuring 1200 px makes the pager 1200 px tall.
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val layoutParams = pager.layoutParams
        layoutParams.height = measuredHeight
        pager.layoutParams = layoutParams
        pager.invalidate()
    }
    override fun onBindViewHolder(
        holder: BindingViewHolder<UserViewPagerBinding>,
        item: UserViewPagerData
    ) {
        if (!initialized) {
            holder.binding.vpContent.adapter = pageAdapter
            holder.binding.commonTabLayout.setupWithDataAdapter(holder.binding.vpContent, pageAdapter, 0)
            holder.binding.vpContent.setCurrentItem(0, false)
            // With user swipes disabled, pages change only through code such as the tab layout
            // link.
            holder.binding.vpContent.isSaveEnabled = false
            holder.binding.vpContent.isUserInputEnabled = false
            (holder.binding.vpContent.getChildAt(0) as? RecyclerView)?.let {
                // Sizes the item view cache to the adapter's item count, which is 2, so both page
                // views can stay cached when the tab changes.
                it.setItemViewCacheSize(pageAdapter.itemCount)
            }
            viewPager = holder.binding.vpContent
            initialized = true
        }

        // The divider is hidden on the own profile and shown on anyone else's.
        if (userId == ProfileModule.getCachedUid()) {
            holder.binding.divider.hide()
        } else {
            holder.binding.divider.show()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<UserViewPagerBinding> {
        val binding = UserViewPagerBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The callback is registered on attach and removed on detach, so it only runs while the holder
     * is attached.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<UserViewPagerBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.binding.vpContent.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<UserViewPagerBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.vpContent.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Filled by createFragment and read by the page callback to find the selected page's view.
     */
    val fragments: MutableMap<Int, Fragment> = mutableMapOf()

    inner class PageAdapter :
        ActivityTitleAdapter(activity) {

        override fun getPageTitle(position: Int): String = when (position) {
            0 -> ResourceUtils.getString(R.string.profile_profile)
            1 -> ResourceUtils.getString(R.string.profile_honor)
            else -> ""
        }

        // Both pages receive userId as Mavericks arguments. Other positions would get an
        // EmptyFragment, but getItemCount allows only 0 and 1.
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> UserProfileFragment().apply {
                arguments = userId.asMavericksArgs()
            }
            1 -> UserHonorFragment().apply {
                arguments = userId.asMavericksArgs()
            }
            else -> EmptyFragment()
        }.apply {
            fragments[position] = this
        }

        override fun getItemCount(): Int = 2
    }
}

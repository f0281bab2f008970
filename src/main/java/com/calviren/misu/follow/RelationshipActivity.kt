/*
 * Shows a two-page pager of a user's fans and followed accounts, with tab titles taken from string
 * resources. RelationshipActivity_IBinder fills tabIndex and uid from the launching intent through
 * the router. initViewModel then inflates the layout, wires the pager to its tab strip and opens
 * the page at tabIndex.
 */
package com.calviren.misu.follow

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceUtils
import app.route.Router
import app.ui.adapter.ActivityTitleAdapter
import com.calviren.frame.commonui.recycler.RecyclerViewUtils
import app.follow.binding.RelationshipActivityBinding
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.frame.commonui.BaseActivity

class RelationshipActivity : BaseActivity() {
    /**
     * Start page: 0 is fans, any other value picks following.
     */
    var tabIndex = 0

    var uid: Long? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RelationshipActivityBinding.inflate(layoutInflater)
    }

    private val pageAdapter by lazy {
        RelationPageAdapter()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Lets the router's binder fill tabIndex and uid from the intent, and initViewModel reads
        // both.
        Router.instance.bindObject(this)
    }

    override fun initViewModel() {
        ActivityInitHelper.setup(this)
        setContentView(binding.root)

        binding.viewPager.adapter = pageAdapter
        // The pager's own state is not restored, so after recreation it starts again from
        // tabIndex.
        binding.viewPager.isSaveEnabled = false
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, which gets the
        // shared RecyclerView setup here.
        val view = binding.viewPager.getChildAt(0)
        if (view is RecyclerView) RecyclerViewUtils.setup(view)
        binding.tabLayout.setupWithDataAdapter(binding.viewPager, pageAdapter, tabIndex)
        binding.viewPager.setCurrentItem(tabIndex, false)
        // a uid of 0 is treated as no uid
        if (uid == 0L) uid = null
    }

    inner class RelationPageAdapter :
        ActivityTitleAdapter(this@RelationshipActivity) {

        override fun getPageTitle(position: Int): String {
            return if (position == 0) {
                ResourceUtils.getString(R.string.follow_str_fans)
            } else {
                ResourceUtils.getString(R.string.follow_str_following)
            }
        }


        override fun createFragment(position: Int): Fragment {
            // Each page gets the uid as it stands when the page is built.
            return if (position == 0) {
                FansListFragment(uid)
            } else {
                FollowListFragment(uid)
            }
        }

        override fun getItemCount() = 2
    }
}

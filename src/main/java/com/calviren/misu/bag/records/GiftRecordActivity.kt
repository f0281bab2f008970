/*
 * Hosts two GiftRecordFragment pages, sent and received, in a pager linked to a tab layout. The
 * router binding in onPreCreate fills pageIndex and uid from the launch extras. initViewModel then
 * uses pageIndex to pick the starting tab, and each page is given the uid.
 */
package com.calviren.misu.bag.records

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.resource.ResourceUtils
import app.route.Router
import app.ui.adapter.ActivityTitleAdapter
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.bag.R
import app.bag.ui.binding.BagGiftRecordBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class GiftRecordActivity : BaseActivity() {

    /**
     * Starting tab: 0 for sent, 1 for received.
     */
    var pageIndex: Int = 0
    var uid: Long = 0L
    private val binding: BagGiftRecordBinding by lazy(LazyThreadSafetyMode.NONE) {
        BagGiftRecordBinding.inflate(layoutInflater)
    }

    private val pageAdapter: PageAdapter by lazy { PageAdapter() }

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills pageIndex and uid from the intent through the route binder; initViewModel reads
        // both, so it relies on this having run first.
        Router.instance.bindObject(this)
    }

    override fun initViewModel() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(binding.root)
        binding.vpContent.adapter = pageAdapter
        binding.commonTabLayout.setupWithDataAdapter(binding.vpContent, pageAdapter, pageIndex)
        // Jumps to the starting tab without a scroll animation.
        binding.vpContent.setCurrentItem(pageIndex, false)
    }
    private inner class PageAdapter :
        ActivityTitleAdapter(this@GiftRecordActivity) {
        override fun getPageTitle(position: Int): String {
            return if (position == 0) {
                ResourceUtils.getString(R.string.bag_gift_send)
            } else {
                ResourceUtils.getString(R.string.bag_gift_received)
            }
        }

        /**
         * Each page gets key_index equal to its position and the same uid.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                GiftRecordFragment().also {
                    it.arguments = Bundle().apply {
                        putInt("key_index", 0)
                        putLong("uid", uid)
                    }
                }
            } else {
                GiftRecordFragment().also {
                    it.arguments = Bundle().apply {
                        putInt("key_index", 1)
                        putLong("uid", uid)
                    }
                }
            }
        }

        /**
         * Two pages, matching the two titles above.
         */
        override fun getItemCount(): Int {
            return 2
        }

    }
}

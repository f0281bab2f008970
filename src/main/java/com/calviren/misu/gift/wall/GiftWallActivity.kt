/*
 * Shows a two-page gift wall screen, one page for received gifts and one for contributed gifts.
 * Each page is a GiftWallFragment that gets its page index and the user id through its arguments.
 * tabIndex and uid must be set before initViewModel runs. The pager adapter reads uid when it
 * creates each page, and the tab layout and pager both open on tabIndex.
 */
package com.calviren.misu.gift.wall

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.route.Router
import app.ui.adapter.ActivityTitleAdapter
import app.frame.ui.helper.ActivityInitHelper
import app.resource.ResourceUtils
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.gift.R
import app.gift.binding.RoomGiftWallBinding

/**
 * Class: [GiftWallActivity]
 * Description: 礼物墙Activity
 */
class GiftWallActivity : BaseActivity() {

    /**
     * Page to open first: 0 is the received page and 1 the contributed page.
     */
    var tabIndex: Int = 0

    var uid: Long = 0L

    inner class GiftPageAdapter : ActivityTitleAdapter(this@GiftWallActivity) {
        override fun getItemCount(): Int = 2

        override fun getPageTitle(position: Int): String {
            return if (position == 0) ResourceUtils.getString(R.string.gift_wall_received)
            else ResourceUtils.getString(R.string.gift_wall_contributed)
        }

        /**
         * The two branches differ only in key_index, which the fragment reads as its type. uid is
         * read when the page is created, so a later change reaches only pages not yet created.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                GiftWallFragment().apply {
                    arguments = Bundle().apply {
                        putInt("key_index", 0)
                        putLong("uid", uid)
                    }
                }
            } else {
                GiftWallFragment().apply {
                    arguments = Bundle().apply {
                        putInt("key_index", 1)
                        putLong("uid", uid)
                    }
                }
            }
        }
    }

    val binding by lazy(LazyThreadSafetyMode.NONE) { RoomGiftWallBinding.inflate(layoutInflater) }
    val pageAdapter by lazy { GiftPageAdapter() }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    override fun initViewModel() {
        ActivityInitHelper.initActivity(this)
        setContentView(binding.root)

        binding.run {
            viewPager.adapter = pageAdapter
            // The tab layout gets the same start index that the pager jumps to without animation,
            // so both show the same page at start.
            commonTabLayout.setupWithDataAdapter(viewPager, pageAdapter, tabIndex)
            viewPager.setCurrentItem(tabIndex, false)
        }
    }

}

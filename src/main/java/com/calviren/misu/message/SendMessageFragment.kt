/*
 * Bottom-sheet dialog with a tabbed pager of three recipient lists: friends, followings and
 * followers. initViews attaches the inner adapter to the pager and links the tab layout to both.
 * The adapter supplies one title and one SendMessageListFragment per page, and the pages differ
 * only in their extra_list_type argument.
 */
package com.calviren.misu.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.frame.commonui.widget.BottomDialogFragment
import app.resource.ResourceUtils
import app.route.Router
import app.ui.adapter.FragmentTitleAdapter
import app.message.binding.TabPagerBinding

class SendMessageFragment : BottomDialogFragment(R.layout.message_fragment_send_message) {
    private val binding by viewBinding(TabPagerBinding::bind)

    private val pageAdapter by lazy {
        SendMessagePagerAdapter()
    }

    override fun initViews() {
        super.initViews()

        binding.viewPager.adapter = pageAdapter
        binding.commonTabLayout.setupWithAdapter(
            binding.viewPager,
            pageAdapter,
            0
        )
    }

    /**
     * Positions 0, 1 and 2 map to list types 1, 2 and 3, each with its matching title. The else
     * branches stand for position 2, so getItemCount must stay at 3 for titles and pages to line
     * up.
     */
    inner class SendMessagePagerAdapter : FragmentTitleAdapter(this@SendMessageFragment) {

        override fun getPageTitle(position: Int): String = when (position) {
            0 -> ResourceUtils.sGetString(R.string.message_friends)
            1 -> ResourceUtils.sGetString(R.string.message_followings)
            else -> ResourceUtils.sGetString(R.string.message_followers)
        }

        override fun createFragment(position: Int): Fragment = when (position) {
            // Each page is created by the router from its path; the cast and !! throw if the route
            // is missing or resolves to another type.
            0 -> (Router.instance.newTarget<SendMessageListFragment>("/send/message/list")!! as SendMessageListFragment).apply {
                arguments = Bundle().apply { putInt("extra_list_type", 1) }
            }
            1 -> (Router.instance.newTarget<SendMessageListFragment>("/send/message/list")!! as SendMessageListFragment).apply {
                arguments = Bundle().apply { putInt("extra_list_type", 2) }
            }
            else -> (Router.instance.newTarget<SendMessageListFragment>("/send/message/list")!! as SendMessageListFragment).apply {
                arguments = Bundle().apply { putInt("extra_list_type", 3) }
            }
        }

        override fun getItemCount() = 3
    }
}

/*
 * Hosts a two-page tabbed pager, with the recharge history on page 0 and the income history on the
 * other page. HistoryPageAdapter supplies both the tab titles and the page fragments, so each
 * title stays matched to its page by position.
 */
package com.calviren.misu.wallet.orderhistory

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.frame.ui.helper.ActivityInitHelper
import app.resource.ResourceUtils
import app.ui.adapter.ActivityTitleAdapter
import com.calviren.frame.commonui.recycler.RecyclerViewUtils
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.wallet.R
import wallet.binding.OrderHistoryBinding

class OrderHistoryActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { OrderHistoryBinding.inflate(layoutInflater) }
    private lateinit var historyPageAdapter: HistoryPageAdapter

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.init(this)
        setContentView(binding.root)
        historyPageAdapter = HistoryPageAdapter()
        binding.historyPager.adapter = historyPageAdapter
        // Stops the pager from saving and restoring its own view state.
        binding.historyPager.isSaveEnabled = false
        // ViewPager2 hosts its pages in an internal RecyclerView
        (binding.historyPager.getChildAt(0) as? RecyclerView)?.run {
            RecyclerViewUtils.setup(this)
        }
        binding.commonTabLayout.setupWithDataAdapter(binding.historyPager, historyPageAdapter, 0)
    }

    inner class HistoryPageAdapter : ActivityTitleAdapter(this@OrderHistoryActivity) {

        override fun getItemCount(): Int = 2

        /**
         * Every position other than 0 gets the income title, which matches the fallback branch in
         * createFragment.
         */
        override fun getPageTitle(position: Int): String {
            if (position == 0) {
                return ResourceUtils.getString(R.string.wallet_recharge)
            }
            return ResourceUtils.getString(R.string.wallet_income)
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) RechargeHistoryFragment()
            else IncomeHistoryFragment()
        }
    }
}

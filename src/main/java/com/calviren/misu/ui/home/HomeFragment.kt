package com.calviren.misu.ui.home

import androidx.fragment.app.activityViewModels
import com.calviren.frame.mvvm.view.viewBinding
import app.profile.viewmodel.ProfileEditViewModel
import app.profile.viewmodel.ProfileViewModelFactory
import app.ui.binding2.TabPagerBinding
import com.calviren.frame.commonui.BaseFragment
import app.util.daysBetween
import com.calviren.misu.R
import com.calviren.misu.operation.signin.SignInData
import com.calviren.misu.operation.signin.signInManager
import com.calviren.misu.ui.tab.tabs
import com.google.android.material.tabs.TabLayoutMediator
import ui.tabs.model.TabStore
import ui.tabs.pager.TabPagerAdapter
import java.util.Date

/**
 * Home screen: the bottom tabs (rooms, messages, me) over a pager holding each tab's page.
 */
class HomeFragment : BaseFragment(R.layout.fragment_home) {

    private val binding: TabPagerBinding by viewBinding(TabPagerBinding::bind)

    /**
     * MainActivity's view model; its nickname field carries the launching intent's main tab index.
     */
    private val mainViewModel: ProfileEditViewModel by activityViewModels { ProfileViewModelFactory() }

    private val tabStore = TabStore().also { it.setTabs(tabs) }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = TabPagerAdapter(tabStore, this)
        // Pages change through the tabs only, so a swipe inside a page never switches tabs.
        binding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val item = tabStore.getTab(position) ?: return@TabLayoutMediator
            tab.setText(item.nameResId)
            item.icon?.let { tab.setIcon(it) }
        }.attach()
        mainViewModel.nickname.observe(viewLifecycleOwner) { index ->
            val position = index.toIntOrNull() ?: return@observe
            if (position in 0 until tabStore.count) {
                binding.viewPager.setCurrentItem(position, false)
            }
        }
    }

    /**
     * The daily sign-in dialog, asked for when the home first shows: once a day, and not while an
     * earlier ask is still out.
     */
    override fun loadData() {
        super.loadData()
        if (!SignInData.tryingToShow && daysBetween(Date(SignInData.showSignInTime), Date()) != 0) {
            signInManager.tryShowSignInDialog(requireActivity())
        }
    }

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()
    }
}

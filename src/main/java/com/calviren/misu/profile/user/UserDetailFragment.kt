package com.calviren.misu.profile.user

import app.profile.binding.ProfileFragmentBinding
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.mvvm.view.viewBinding
import com.calviren.misu.profile.R

/**
 * The user page at "/userDetail": the "Me" tab, and the page UserDetailActivity hosts with the
 * routed user id as the "extra_uid" argument.
 */
class UserDetailFragment : BaseFragment(R.layout.profile_fragment_profile) {
    private val binding by viewBinding(ProfileFragmentBinding::bind)

    val uid: Long
        get() = arguments?.getLong("extra_uid") ?: 0L

    override fun initViews() {
        super.initViews()
        binding.topBar.backCallback = {
            activity?.onBackPressed()
        }
    }
}

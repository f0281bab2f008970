package com.calviren.misu.profile.badge

import app.profile.binding.ProfileBadgeBinding
import app.route.Router
import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.profile.data.UserInfo

/**
 * The badge page at "/badge"; its route binder fills the user id and user from the intent.
 */
class BadgeActivity : BaseActivity() {

    var userId: Long? = null

    var userInfo: UserInfo? = null

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ProfileBadgeBinding.inflate(layoutInflater)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bindObject(this)
    }

    override fun initViews() {
        setContentView(binding.root)
        binding.backIv.setOnClickListener {
            onBackPressed()
        }
    }
}

/*
 * Shows UserDetailFragment in this activity's container and passes it the user id as the
 * "extra_uid" argument. In onPreCreate, Router binds this object; UserDetailActivity_IBinder sets
 * userId from the launching intent. initViewModel then sets the content view and replaces the
 * container with the fragment. The argument bundle reads userId at that moment, so it holds
 * whatever value has been set by then, or 0.
 */
package com.calviren.misu.profile.user

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.profile.binding.UserDetailBinding
import app.route.Router
import com.airbnb.mvrx.MavericksView
import com.calviren.frame.commonui.BaseActivity
import kotlin.LazyThreadSafetyMode

class UserDetailActivity : BaseActivity(), MavericksView {

    var userId: Long = 0

    /**
     * NONE mode skips locking, so use this only from the main thread; the first access inflates
     * the layout.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        UserDetailBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        super.initViewModel()
        setContentView(binding.root)
        // Passes false for backStack, so Back doesn't pop the fragment and leave an empty
        // container.
        showFragment(
            UserDetailFragment::class.simpleName,
            UserDetailFragment::class.java,
            false,
            Bundle().apply {
                putLong("extra_uid", userId)
            }
        )
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    /**
     * Empty because the activity renders no Mavericks state itself.
     */
    override fun invalidate() {}


    fun FragmentManager.replaceFragment(
        containerId: Int,
        tagName: String?,
        classParam: Class<out Fragment>,
        args: Bundle?,
        backStack: Boolean = true,
        recovery: Boolean = false
    ) {
        beginTransaction().apply {
            replace(containerId, classParam, args, tagName)
            if (backStack) {
                addToBackStack(tagName)
            }

            // showFragment never sets recovery, so its transactions use commit(), which throws if
            // state was already saved.
            if(recovery) {
                commitAllowingStateLoss()
            } else {
                commit()
            }
        }
    }

    fun showFragment(
        tagName: String?,
        clazz: Class<out Fragment>,
        backStack: Boolean,
        args: Bundle?
    ) {
        val fm = supportFragmentManager
        fm.replaceFragment(
            binding.userDetailFragmentContainer.id,
            tagName, clazz, args, backStack
        )
    }
}

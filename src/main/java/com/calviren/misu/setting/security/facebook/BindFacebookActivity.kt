/*
 * Shows the Facebook binding screen: the view binding is inflated on first use and set as content
 * in initViewModel, and a tap on disconnectCl goes through onBindButtonClicked to submitBinding.
 */
package com.calviren.misu.setting.security.facebook

import android.view.View
import app.setting.binding.BindFacebookBinding
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.frame.commonui.BaseActivity

class BindFacebookActivity : BaseActivity() {
    /**
     * NONE skips locking, so binding must only be touched from the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BindFacebookBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.init(this)
        setContentView(this.binding.root)
        this.binding.disconnectCl.setOnClickListener { view ->
            onBindButtonClicked(view)
        }
    }

    private fun onBindButtonClicked(view: View) {
        submitBinding()
    }

    private fun submitBinding() {
    }
}

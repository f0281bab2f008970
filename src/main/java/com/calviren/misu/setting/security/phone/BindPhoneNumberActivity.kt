/*
 * Hosts the bind-phone screen: it inflates the view binding once on first access, runs
 * ActivityInitHelper on itself, then shows the binding's root as content.
 */
package com.calviren.misu.setting.security.phone

import com.calviren.frame.commonui.BaseActivity
import app.setting.binding.BindPhoneNumberBinding
import app.frame.ui.helper.ActivityInitHelper

class BindPhoneNumberActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        BindPhoneNumberBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        super.initViewModel()
        ActivityInitHelper.init(this)
        setContentView(binding.root)
    }
}

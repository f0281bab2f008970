/*
 * Shows the change-phone-number screen. During view-model setup it runs the shared activity
 * initialisation, installs the inflated layout and sets the title bar text.
 */
package com.calviren.misu.setting.security.phone

import com.calviren.frame.commonui.BaseActivity
import com.calviren.misu.setting.R

import app.frame.ui.helper.ActivityInitHelper
import app.resource.ResourceUtils
import app.setting.binding.BindPhoneNumberBinding

class ChangePhoneNumberCheckActivity : BaseActivity() {

    /**
     * Not synchronised, so it must only be touched on the UI thread; setContentView below is its
     * first use and triggers the inflation.
     */
    val binding: BindPhoneNumberBinding by lazy(LazyThreadSafetyMode.NONE) { BindPhoneNumberBinding.inflate(layoutInflater) }

    override fun initViewModel() {
        super.initViewModel()

        ActivityInitHelper.init(this)

        setContentView(binding.root)

        /* title bar */
        binding.topBar.setTitle(ResourceUtils.getString(R.string.setting_change_phone_number))
    }
}

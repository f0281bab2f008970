/*
 * Shows the room management rules screen: onPreCreate binds the activity through Router, and
 * initView switches the status bar to light mode and installs the layout, inflating the binding on
 * first access.
 */
package com.calviren.misu.room.management.rule

import app.room.binding.ManagementRuleBinding
import app.route.Router
import com.calviren.frame.commonui.BaseActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class RoomManagementRuleActivity : BaseActivity() {
    private val binding: ManagementRuleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ManagementRuleBinding.inflate(layoutInflater)
    }

    override fun initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(binding.root)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bind(this)
    }
}

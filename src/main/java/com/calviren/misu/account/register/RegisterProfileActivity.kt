package com.calviren.misu.account.register

import androidx.fragment.app.Fragment
import account.binding.RegisterProfileBinding
import app.route.Router
import com.calviren.frame.commonui.BaseActivity

/**
 * Register screen ("/register"): hosts the profile step ("/gender_select": gender, country and
 * language) in fl_content and hands it the launching intent's extras.
 */
class RegisterProfileActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegisterProfileBinding.inflate(layoutInflater)
    }

    override fun initViewModel() {
        super.initViewModel()
        setContentView(binding.root)
        // A recreated activity keeps the step its fragment manager restored.
        if (supportFragmentManager.findFragmentById(binding.flContent.id) != null) return
        val step = Router.newTarget<Fragment>("/gender_select") ?: return
        step.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(binding.flContent.id, step)
            .commit()
    }
}

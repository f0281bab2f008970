/*
 * Sets up the login title bar: back closes the activity and feedback opens the feedback page.
 */
package com.calviren.misu.account.login.component

import androidx.lifecycle.LifecycleOwner
import app.route.Router
import account.binding.FeedbackBinding
import com.calviren.frame.mvvm.view.ViewComponent

class LoginTitleComp(lifecycleOwner: LifecycleOwner, val binding: FeedbackBinding) :
    ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        binding.backIcon.setOnClickListener {
            activity?.finish()
        }
        // The feedback click is set only if an activity exists when onCreate runs.
        activity?.let { activity ->
            binding.feedback.setOnClickListener {
                Router
                    .buildRequest(activity, "/feedback").navigate()
            }
        }
    }
}

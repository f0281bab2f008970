package recharge.guide.view

import androidx.fragment.app.FragmentActivity

/**
 * The newcomer recharge guide: asks the server whether to pop the guide dialog over the activity,
 * and records that the guide was dismissed.
 */
interface RechargeGuideView {
    fun fetchRechargeGuideInfo(activity: FragmentActivity?)

    fun dismiss()
}

/*
 * Declares the operation feature's entry points: showing and hiding the newcomer popup, dismissing
 * sign-in, and getting banner, recharge and room-activity ViewModels scoped to a
 * ViewModelStoreOwner. The getters are nullable so that an implementation can return null, as
 * NoOpOperationModule does.
 */
package app.operation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.operation.banner.BannerDataStore
import app.core.feature.operation.recharge.viewmodel.RechargePackageViewModelApi
import recharge.room.viewmodel.RechargeGuideViewModelApi
import app.base.BaseModule

interface OperationModule : BaseModule<OperationModule> {
    /**
     * 展示新人弹窗
     */
    fun showNewComer(activity: FragmentActivity)

    /**
     * 获取 充值列表VM
     */
    fun getRechargeViewModel(owner: ViewModelStoreOwner): RechargePackageViewModelApi?

    /**
     * 关闭签到
     */
    fun dismissSignIn()

    /**
     * 获取房间活动 VM
     */
    fun getRoomActivityViewModel(owner: ViewModelStoreOwner): RechargeGuideViewModelApi?

    /**
     * 隐藏新人弹窗
     */
    fun hideNewComer()

    /**
     * 获取Banner VM
     */
    fun getBannerViewModel(owner: ViewModelStoreOwner): BannerDataStore?
}

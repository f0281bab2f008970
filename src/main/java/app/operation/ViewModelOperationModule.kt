/*
 * Implements OperationModule directly. It passes popup work to newComerManager, clears the
 * signedIn flag on SignInData, and creates ViewModels through ViewModelProvider with
 * ViewModelFactory. getService returns this object, so the module serves itself.
 */
package app.operation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.operation.banner.BannerDataStore
import viewmodel.factory.ViewModelFactory
import app.core.feature.operation.recharge.viewmodel.RechargePackageViewModelApi
import recharge.room.viewmodel.RechargeGuideViewModelApi
import com.calviren.misu.operation.banner.BannerViewModel
import com.calviren.misu.operation.newcomerpackage.manager.newComerManager
import com.calviren.misu.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.calviren.misu.operation.roomactivity.RoomActivityViewModel
import com.calviren.misu.operation.signin.SignInData

internal class ViewModelOperationModule : OperationModule {
    override fun getService(): OperationModule {
        return this
    }

    override fun showNewComer(activity: FragmentActivity) {
        newComerManager.fetchRechargeGuideInfo(activity)
    }

    override fun getRechargeViewModel(owner: ViewModelStoreOwner): RechargePackageViewModelApi? {
        // ViewModelProvider keeps one instance per class in the owner's store, so repeated calls
        // with the same owner return the same RechargePackageViewModel; a new ViewModelFactory on
        // each call does not change that.
        return ViewModelProvider(owner, ViewModelFactory())[RechargePackageViewModel::class.java]
    }

    override fun dismissSignIn() {
        val signInData = SignInData
        signInData.signedIn = false
    }

    override fun getRoomActivityViewModel(owner: ViewModelStoreOwner): RechargeGuideViewModelApi? {
        return ViewModelProvider(owner, ViewModelFactory())[RoomActivityViewModel::class.java]
    }

    override fun hideNewComer() {
        newComerManager.dismiss()
    }

    override fun getBannerViewModel(owner: ViewModelStoreOwner): BannerDataStore? {
        return ViewModelProvider(owner, ViewModelFactory())[BannerViewModel::class.java]
    }
}

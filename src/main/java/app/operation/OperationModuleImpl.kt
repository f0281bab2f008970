/*
 * Singleton OperationModule built on BaseDynamicModule under the module name "operation". Each of
 * its six methods calls requestInstall and then forwards the same call to getService(), and that
 * order is the same in every method. createService returns NoOpOperationModule, whose methods do
 * nothing and whose getters return null.
 */
package app.operation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.operation.banner.BannerDataStore
import app.core.feature.operation.recharge.viewmodel.RechargePackageViewModelApi
import recharge.room.viewmodel.RechargeGuideViewModelApi
import com.calviren.frame.aab.BaseDynamicModule

/**
 * 运营
 */
internal object OperationModuleImpl : BaseDynamicModule<OperationModule>(OperationModule::class), OperationModule {

    /**
     * Returns the object itself, giving callers an instance property that reaches the singleton.
     */
    val instance: OperationModuleImpl get() = this

    override fun getModuleName(): String = "operation"

    /**
     * Each call builds a new no-op object; it holds no state, so any one instance behaves like any
     * other.
     */
    override fun createService(): OperationModule = NoOpOperationModule()

    override fun showNewComer(activity: FragmentActivity) {
        requestInstall()
        getService().showNewComer(activity)
    }

    override fun getRechargeViewModel(owner: ViewModelStoreOwner): RechargePackageViewModelApi? {
        requestInstall()
        return getService().getRechargeViewModel(owner)
    }

    override fun dismissSignIn() {
        requestInstall()
        getService().dismissSignIn()
    }

    override fun getRoomActivityViewModel(owner: ViewModelStoreOwner): RechargeGuideViewModelApi? {
        requestInstall()
        return getService().getRoomActivityViewModel(owner)
    }

    override fun hideNewComer() {
        requestInstall()
        getService().hideNewComer()
    }

    override fun getBannerViewModel(owner: ViewModelStoreOwner): BannerDataStore? {
        requestInstall()
        return getService().getBannerViewModel(owner)
    }

    /**
     * Every method is empty or returns null, so callers get no popup, no sign-in change and no
     * ViewModel from it.
     */
    private class NoOpOperationModule : OperationModule {
        override fun showNewComer(activity: FragmentActivity) {
        }

        override fun getRechargeViewModel(owner: ViewModelStoreOwner): RechargePackageViewModelApi? {
            return null
        }

        override fun dismissSignIn() {
        }

        override fun getRoomActivityViewModel(owner: ViewModelStoreOwner): RechargeGuideViewModelApi? {
            return null
        }

        override fun hideNewComer() {
        }

        override fun getBannerViewModel(owner: ViewModelStoreOwner): BannerDataStore? {
            return null
        }

        /**
         * Returns null rather than itself, unlike ViewModelOperationModule, which returns this.
         */
        override fun getService(): OperationModule? {
            return null
        }

    }
}

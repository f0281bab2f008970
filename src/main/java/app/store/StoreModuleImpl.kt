/*
 * Facade for the dynamically delivered store module, where each call first requests installation
 * and then delegates to the service from getService. createService supplies a placeholder whose
 * fetch returns a Failure with AABModuleNotInitError and whose other calls return null.
 */
package app.store

import androidx.lifecycle.ViewModelStoreOwner
import app.result.Result2
import app.store.viewmodel.StoreUserGoodRepository
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.frame.aab.constant.AABModuleNotInitError
import store.goods.model.UserGoodsListResult

class StoreModuleImpl : BaseDynamicModule<StoreModule>(StoreModule::class), StoreModule {
    override fun getModuleName(): String = "store"

    override fun createService(): StoreModule = UninitializedStoreModule()

    companion object {
        // The single shared instance lives in the companion object.
        val instance = StoreModuleImpl()
    }

    /**
     * 拉取所有的商品信息
     */
    override suspend fun fetchStoreGoods(userId: Long?): Result2<UserGoodsListResult> {
        requestInstall()
        return getService().fetchStoreGoods(userId)
    }

    override fun getViewModel(owner: ViewModelStoreOwner): StoreUserGoodRepository? {
        requestInstall()
        return getService().getViewModel(owner)
    }

    /**
     * The placeholder answers without doing any work, and its getService returns null because it
     * wraps no other module.
     */
    private class UninitializedStoreModule : StoreModule {
        override suspend fun fetchStoreGoods(userId: Long?): Result2<UserGoodsListResult> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun getService(): StoreModule? {
            return null
        }

        override fun getViewModel(owner: ViewModelStoreOwner): StoreUserGoodRepository? {
            return null
        }
    }
}

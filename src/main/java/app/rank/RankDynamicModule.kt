/*
 * Singleton entry point for the "rank" dynamic module, identified by the name "rank". Each
 * view-model request first calls requestInstall and then delegates to whatever getService()
 * yields. createService supplies an EmptyRankModule whose members all return null.
 */
package app.rank

import androidx.lifecycle.ViewModelStoreOwner
import app.rank.viewmodel.UidProvider
import com.calviren.frame.aab.BaseDynamicModule

object RankDynamicModule : BaseDynamicModule<RankModule>(RankModule::class), RankModule{
    override fun getModuleName(): String {
        return "rank"
    }

    override fun obtainRankViewModel(owner: ViewModelStoreOwner): UidProvider? {
        //模块下载完成之前会返回null
        requestInstall()
        return getService().obtainRankViewModel(owner)
    }

    override fun createService(): RankModule {
        return EmptyRankModule()
    }

    private class EmptyRankModule : RankModule {

        override fun obtainRankViewModel(owner: ViewModelStoreOwner): UidProvider? {
            return null
        }

        override fun getService(): RankModule? = null
    }

}

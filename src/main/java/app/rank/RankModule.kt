package app.rank

import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseModule
import app.rank.viewmodel.UidProvider

/**
 * 排行榜模块
 */
interface RankModule : BaseModule<RankModule> {

    /**
     * 获取对应的ViewModel
     */
    fun obtainRankViewModel(owner: ViewModelStoreOwner): UidProvider?
}

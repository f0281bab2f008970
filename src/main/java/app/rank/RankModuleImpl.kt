/*
 * Installed RankModule implementation, which serves itself as the service and hands out a list
 * view model scoped to the caller's owner.
 */
package app.rank

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.rank.viewmodel.RankListViewModelFactory
import app.rank.viewmodel.UidProvider
import com.calviren.misu.rank.ranklist.viewmodel.RankListViewModel

class RankModuleImpl : RankModule {
    override fun getService(): RankModule = this

    override fun obtainRankViewModel(owner: ViewModelStoreOwner): UidProvider? {
        val factory = RankListViewModelFactory()
        // ViewModelProvider returns the owner's stored instance when one exists, so the new
        // factory builds a RankListViewModel only on the first request.
        return ViewModelProvider(owner, factory).get(RankListViewModel::class.java)
    }
}

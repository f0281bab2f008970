/*
 * Lets a `ViewModelProvider` build `RankListViewModel` through its no-argument constructor.
 */
package app.rank.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calviren.misu.rank.ranklist.viewmodel.RankListViewModel

/**
 * [RankListViewModel]创建工厂
 */
class RankListViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // `isAssignableFrom` also accepts any supertype, such as `ViewModel` itself, and answers
        // with a `RankListViewModel`. Any unrelated class reaches the throw.
        if (modelClass.isAssignableFrom(RankListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RankListViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

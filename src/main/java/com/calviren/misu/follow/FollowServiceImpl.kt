/*
 * Implements `FollowService` by calling `FollowApi` endpoints and unwrapping their nested response
 * payloads into `Result2<Boolean>`, passing failures through unchanged. It also hands out a
 * `FollowViewModel`, typed as `FollowDataSource`, scoped to the given store owner.
 */
package com.calviren.misu.follow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.follow.FollowService
import app.follow.api.FollowApi
import app.follow.factory.FollowDataSource
import app.follow.factory.FollowViewModelFactory
import app.result.Result2
import com.calviren.misu.App
import com.calviren.misu.follow.viewmodel.FollowViewModel

class FollowServiceImpl : FollowService {

    /**
     * Created from the app's network service the first time it is used.
     */
    val followHttpService: FollowApi by lazy {
        App.getInstance().networkService.create(FollowApi::class.java)
    }

    override fun getService(): FollowService = this

    override suspend fun checkFollowState(): Result2<Boolean> {
        return when(val result = followHttpService.showNewFans()){
            is Result2.Success-> {
                // The `!!` throws when a successful response carries null data.
                Result2.Success(result.data.data!!)
            }
            is Result2.Failure->result
        }
    }

    override suspend fun isFollowing(userId: Long): Result2<Boolean> {
       return when(val result = followHttpService.getRelationship(userId)){
            is Result2.Success-> {
                val relation = result.data.data
                // A missing relationship object counts as not following.
                Result2.Success(relation?.followed ?: false)
            }
            is Result2.Failure->result
        }
    }

    /**
     * `ViewModelProvider` returns the instance already held by `owner` if there is one, so callers
     * passing the same owner share one view model.
     */
    override fun getFollowViewModel(owner: ViewModelStoreOwner): FollowDataSource =
        ViewModelProvider(owner, FollowViewModelFactory()).get(FollowViewModel::class.java)
}

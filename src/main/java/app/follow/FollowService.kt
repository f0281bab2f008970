/*
 * Contract of the follow module: two suspend queries that return Result2<Boolean>, plus a data
 * source lookup per ViewModelStoreOwner that can be null, as in the fallback.
 */
package app.follow

import androidx.lifecycle.ViewModelStoreOwner
import app.follow.factory.FollowDataSource
import app.base.BaseModule
import app.result.Result2

interface FollowService : BaseModule<FollowService> {
    suspend fun isFollowing(uid: Long): Result2<Boolean>
    suspend fun checkFollowState(): Result2<Boolean>

    fun getFollowViewModel(owner: ViewModelStoreOwner): FollowDataSource?
}

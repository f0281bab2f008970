/*
 * Answers each FollowService call without doing real work: both suspend queries return a Failure
 * holding a new AABModuleNotInitError, and getFollowViewModel returns null, so callers must handle
 * a failure and a null.
 */
package app.follow

import androidx.lifecycle.ViewModelStoreOwner
import app.follow.factory.FollowDataSource
import app.result.Result2
import com.calviren.frame.aab.constant.AABModuleNotInitError

/**
 * desc   : Follow业务模块降级功能实现
 */
class FollowModuleFallback : FollowService {

    override suspend fun isFollowing(uid: Long): Result2<Boolean> {
        return Result2.Failure(AABModuleNotInitError())
    }

    override suspend fun checkFollowState(): Result2<Boolean> {
        return Result2.Failure(AABModuleNotInitError())
    }

    override fun getFollowViewModel(owner: ViewModelStoreOwner): FollowDataSource? {
        return null
    }

    /**
     * Null service marks this as the terminal fallback.
     */
    override fun getService(): FollowService? {
        return null
    }
}

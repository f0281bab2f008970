/*
 * Exposes the follow features as a dynamically delivered module: every call first runs
 * requestInstall() and then forwards to whatever service getService() currently returns.
 */
package app.follow

import androidx.lifecycle.ViewModelStoreOwner
import app.follow.factory.FollowDataSource
import app.result.Result2
import com.calviren.frame.aab.BaseDynamicModule

object FollowModule : BaseDynamicModule<FollowService>(FollowService::class), FollowService {
    override suspend fun isFollowing(uid: Long): Result2<Boolean> {
        // Each call requests install before delegating to the current service (the fallback
        // until the module is installed).
        requestInstall()
        return getService().isFollowing(uid)
    }

    override suspend fun checkFollowState(): Result2<Boolean> {
        requestInstall()
        return getService().checkFollowState()
    }

    override fun getFollowViewModel(owner: ViewModelStoreOwner): FollowDataSource? {
        requestInstall()
        return getService().getFollowViewModel(owner)
    }

    /**
     * Service the base class builds for getService(); it is the fallback, so calls made through it
     * fail or return null.
     */
    override fun createService(): FollowService {
        return FollowModuleFallback()
    }

    override fun getModuleName(): String {
        return "follow"
    }
}

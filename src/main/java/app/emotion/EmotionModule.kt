/*
 * A singleton that implements EmotionService by forwarding each call: every override first calls
 * requestInstall() and then hands the same arguments to getService(), returning its result
 * unchanged. BaseDynamicModule is given EmotionService::class and the module name "emotion".
 * createService supplies EmotionModuleFallback, whose methods return null or a Failure, or do
 * nothing. Callers therefore need to handle a null view model, null text and a Result2.Failure
 * from both suspend lookups.
 */
package app.emotion

import androidx.lifecycle.ViewModelStoreOwner
import app.emotion.data.EmotionService
import app.emotion.data.SendEmotionNotify
import app.emotion.viewmodel.EmotionViewModelContract
import app.result.Result2
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.frame.aab.constant.AABModuleNotInitError
import com.calviren.misu.emotion.data.EmotionDownloadType

object EmotionModule : BaseDynamicModule<EmotionService>(EmotionService::class), EmotionService {
    override fun getModuleName(): String = "emotion"

    /**
     * Builds a new fallback on each call; this object holds no reference to it.
     */
    override fun createService(): EmotionService {
        return EmotionModuleFallback()
    }

    override fun describeNotify(emotionNotify: SendEmotionNotify): String? {
        // The same order holds in every override: install is requested before the service is
        // looked up.
        requestInstall()
        return getService().describeNotify(emotionNotify)
    }

    override fun refresh() {
        requestInstall()
        getService().refresh()
    }

    override fun clear() {
        requestInstall()
        getService().clear()
    }

    /**
     * Suspends only as long as the delegated fetch does; the Result2 is passed through untouched.
     */
    override suspend fun fetchEmotionNames(
        emotionId: Int,
        index: Int
    ): Result2<String> {
        requestInstall()
        return getService().fetchEmotionNames(emotionId, index)
    }

    override fun downloadEmotions(force: Boolean, downloadType: EmotionDownloadType?) {
        requestInstall()
        getService().downloadEmotions(force, downloadType)
    }

    override fun notifyEmotion(emotionNotify: SendEmotionNotify) {
        requestInstall()
        getService().notifyEmotion(emotionNotify)
    }

    override suspend fun fetchEmotionTags(
        emotionId: Int,
        index: Int
    ): Result2<List<String>> {
        requestInstall()
        return getService().fetchEmotionTags(emotionId, index)
    }

    override fun obtainViewModel(owner: ViewModelStoreOwner): EmotionViewModelContract? {
        requestInstall()
        return getService().obtainViewModel(owner)
    }

    override fun formatNotify(emotionNotify: SendEmotionNotify): String? {
        requestInstall()
        return getService().formatNotify(emotionNotify)
    }

    private class EmotionModuleFallback : EmotionService {
        override fun describeNotify(emotionNotify: SendEmotionNotify): String? {
            return null
        }

        override suspend fun fetchEmotionNames(
            emotionId: Int,
            index: Int
        ): Result2<String> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun refresh() {}

        override fun clear() {}

        override fun downloadEmotions(force: Boolean, downloadType: EmotionDownloadType?) {}

        /**
         * Overrides the getService() that EmotionService inherits from BaseModule<EmotionService>;
         * this one returns null.
         */
        override fun getService(): EmotionService? = null

        override fun notifyEmotion(emotionNotify: SendEmotionNotify) {}

        override suspend fun fetchEmotionTags(
            emotionId: Int,
            index: Int
        ): Result2<List<String>> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun obtainViewModel(owner: ViewModelStoreOwner): EmotionViewModelContract? {
            return null
        }

        override fun formatNotify(emotionNotify: SendEmotionNotify): String? {
            return null
        }
    }
}

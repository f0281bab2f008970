/*
 * Exposes the emotion feature through EmotionService by handing nearly every call to the object
 * returned by getEmotionManager(). View models come from ViewModelProvider with
 * EmotionViewModelFactory. The two suspend fetch methods share one chain: load the emotion by id,
 * download it, build EmotionNotify values, then turn each into a local path with formatNotify. A
 * failure at any step in that chain ends in Result2.Failure(ApiError()), so callers get no detail
 * about which step failed.
 */
package com.calviren.misu.emotion

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.emotion.data.EmotionNotify
import app.emotion.data.EmotionService
import app.emotion.viewmodel.EmotionViewModelContract
import app.emotion.viewmodel.EmotionViewModelFactory
import app.result.ApiError
import app.result.Result2
import com.calviren.misu.emotion.data.EmotionDownloadType
import com.calviren.misu.emotion.manager.getEmotionManager
import com.calviren.misu.emotion.viewmodel.EmotionViewModel

class EmotionServiceImpl : EmotionService {

    override fun getService(): EmotionService {
        return this
    }

    /**
     * A null type falls back to FIRST_PAGE, so the manager always receives a concrete download
     * scope.
     */
    override fun downloadEmotions(force: Boolean, type: EmotionDownloadType?) {
        getEmotionManager().setDownloadType(force, type ?: EmotionDownloadType.FIRST_PAGE)
    }

    /**
     * ViewModelProvider keeps one EmotionViewModel per owner's store and calls the factory only
     * when none exists yet, so repeated calls with the same owner return the same instance.
     */
    override fun obtainViewModel(owner: ViewModelStoreOwner): EmotionViewModelContract {
        return ViewModelProvider(
            owner,
            EmotionViewModelFactory()
        )[EmotionViewModel::class.java]
    }

    override fun refresh() {
        getEmotionManager().start()
    }

    override fun clear() {
        getEmotionManager().clear()
    }

    /**
     * Answers with the manager's emotion path, while formatNotify answers with its local path; the
     * fetch methods below rely on formatNotify.
     */
    override fun describeNotify(emotionNotify: EmotionNotify): String? {
        return getEmotionManager().getEmotionPath(emotionNotify)
    }

    override fun formatNotify(emotionNotify: EmotionNotify): String? {
        return getEmotionManager().getLocalPath(emotionNotify)
    }

    override fun notifyEmotion(emotionNotify: EmotionNotify) {
        getEmotionManager().notifyEmotionAnimationPlayComplete(emotionNotify)
    }

    /**
     * The index is split into decimal digits: 472 gives hundreds 4, belowHundred 72, tens 7, units
     * 2, so the slots ask for 5, 8 and 3. Indexes above 999 push the first slot past 10, since
     * 1234 gives hundreds 12 and slot 13.
     */
    override suspend fun fetchEmotionTags(emotionId: Int, index: Int): Result2<List<String>> {
        val result = getEmotionManager().loadEmotion(emotionId, false)
        if (result is Result2.Success) {
            val info = result.data
            val downloadResult = getEmotionManager().downloadEmotion(info)
            if (downloadResult is Result2.Success) {
                // Each of the three slots shows one decimal digit of the index, offset by one.
                val hundreds = index / 100
                val belowHundred = index - hundreds * 100
                val tens = belowHundred / 10
                val units = belowHundred - tens * 10
                val emotionNotify1 = EmotionNotify(0L, 0L, hundreds + 1, info)
                val emotionNotify2 = EmotionNotify(0L, 0L, tens + 1, info)
                val emotionNotify3 = EmotionNotify(0L, 0L, units + 1, info)
                val file1 = formatNotify(emotionNotify1)
                val file2 = formatNotify(emotionNotify2)
                val file3 = formatNotify(emotionNotify3)
                // If any one of the three slots has no local path, the whole result fails rather
                // than returning a partial list.
                if (file1 == null || file2 == null || file3 == null) {
                    return Result2.Failure(ApiError())
                }
                return Result2.Success(listOf(file1, file2, file3))
            }
        }
        // This is reached when loadEmotion or downloadEmotion does not return Success.
        return Result2.Failure(ApiError())
    }

    override suspend fun fetchEmotionNames(emotionId: Int, index: Int): Result2<String> {
        val result = getEmotionManager().loadEmotion(emotionId, false)
        if (result is Result2.Success) {
            val info = result.data
            val downloadResult = getEmotionManager().downloadEmotion(info)
            if (downloadResult is Result2.Success) {
                // Unlike fetchEmotionTags, the index is passed as is, with no +1 offset.
                val emotionNotify = EmotionNotify(0L, 0L, index, info)
                val file = formatNotify(emotionNotify)
                if (file != null) {
                    return Result2.Success(file)
                }
            }
        }
        return Result2.Failure(ApiError())
    }

}

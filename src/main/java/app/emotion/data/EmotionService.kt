/*
 * Contract for the emotion feature, implemented by EmotionModule and its fallback. It covers
 * formatting of sent-emotion notifies, refresh and clear, downloads, view model lookup, and two
 * suspend lookups keyed by emotion id and index.
 */
package app.emotion.data

import androidx.lifecycle.ViewModelStoreOwner
import app.emotion.viewmodel.EmotionViewModelContract
import app.base.BaseModule
import app.result.Result2
import com.calviren.misu.emotion.data.EmotionDownloadType

interface EmotionService : BaseModule<EmotionService> {
    fun describeNotify(emotionNotify: SendEmotionNotify): String?
    fun refresh()
    fun clear()
    /**
     * index is the emotion's result (its frame); the fallback returns a Failure instead of a path.
     */
    suspend fun fetchEmotionNames(emotionId: Int,index: Int ):Result2<String>
    fun downloadEmotions(force: Boolean, downloadType: EmotionDownloadType?)
    fun notifyEmotion(emotionNotify: SendEmotionNotify)

    /**
     * Takes the same emotionId and index pair as fetchEmotionNames but yields a list. The fallback
     * returns a Failure here too.
     */
    suspend fun fetchEmotionTags(emotionId: Int, index: Int): Result2<List<String>>
    fun obtainViewModel(owner: ViewModelStoreOwner): EmotionViewModelContract?
    fun formatNotify(emotionNotify: SendEmotionNotify): String?
}

/*
 * Contract for an emotion view model: read-only LiveData for the emotion list and the selected and
 * previewed emotion, an event stream of download results, and operations to send an emotion by id
 * and change the download type.
 */
package app.emotion.viewmodel

import androidx.lifecycle.LiveData
import app.core.frame.arch.livedata.EventLiveData
import app.emotion.data.EmotionNotify
import app.result.Result2
import com.calviren.misu.emotion.data.EmotionDownloadType
import com.calviren.misu.emotion.data.EmotionInfo

interface EmotionViewModelContract {
  // State observables
  val emotions: LiveData<List<EmotionInfo>>
  val selectedEmotion: LiveData<EmotionNotify>
  val previewEmotion: LiveData<EmotionNotify?>
  /**
   * Carries each download result once.
   */
  val downloadResult: EventLiveData<Result2<Boolean>>

  // Core operations
  fun sendEmotion(emotionId: Int)
  fun onDownloadTypeChanged(forceNet: Boolean, type: EmotionDownloadType)
}

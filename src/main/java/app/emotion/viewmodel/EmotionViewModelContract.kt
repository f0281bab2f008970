package app.emotion.viewmodel

import androidx.lifecycle.LiveData
import app.arch.livedata.LiveEvent
import app.emotion.data.EmotionNotify
import app.result.Result2
import com.calviren.misu.emotion.data.EmotionDownloadType
import com.calviren.misu.emotion.data.EmotionInfo

/**
 * Read side for the emotion UI: state is exposed as LiveData, and actions go through selectTab and
 * onDownloadTypeChanged.
 */
interface EmotionViewModelContract {
  // State observables
  fun getEmotions(): LiveData<List<EmotionInfo>>
  fun getSelectedEmotion(): LiveData<EmotionNotify>
  /**
   * Null means no emotion is being previewed.
   */
  val previewEmotion: LiveData<EmotionNotify?>
  /**
   * LiveEvent carries a one-shot download result; null is allowed as a value.
   */
  fun getDownloadResult(): LiveEvent<Result2<Boolean>?>

  // Core operations
  fun selectTab(index: Int)
  fun onDownloadTypeChanged(autoDownload: Boolean, type: EmotionDownloadType)
}

package app.emotion.manager

import app.emotion.data.EmotionNotify
import app.emotion.listener.EmotionListener
import app.result.Result2
import com.calviren.misu.emotion.data.EmotionDownloadType
import com.calviren.misu.emotion.data.EmotionInfo

/**
 * Owns the emotion list, downloads and listeners; start and clear bracket its working life.
 */
interface EmotionManager {
  fun addListener(listener: EmotionListener)
  fun removeListener(listener: EmotionListener)
  fun start()
  fun clear()

  /**
   * getEmotionPath and getLocalPath both resolve a file location from the same EmotionNotify.
   */
  fun getEmotionPath(notify: EmotionNotify): String?
  fun getLocalPath(notify: EmotionNotify): String?
  /**
   * forceNet fetches the emotion list from the network even when local data loads; type picks
   * which emotion files are downloaded afterwards.
   */
  fun setDownloadType(forceNet: Boolean, type: EmotionDownloadType)

  fun notifyEmotionAnimationPlayComplete(notify: EmotionNotify)
  suspend fun sendEmotion(emotionId: Int): Result2<Boolean>
  /**
   * forceNet skips the in-memory list; an emotion already cached by id is still served without a
   * request.
   */
  suspend fun loadEmotion(emotionId: Int, forceNet: Boolean): Result2<EmotionInfo>
  suspend fun downloadEmotion(emotion: EmotionInfo): Result2<Boolean>
}

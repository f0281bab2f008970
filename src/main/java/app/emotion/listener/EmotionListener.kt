/*
 * Callback interface for emotion events: a selection, a loaded list, a download outcome that may
 * carry no emotion, and status changes.
 */
package app.emotion.listener

import app.emotion.data.EmotionNotify
import com.calviren.misu.emotion.data.EmotionInfo

interface EmotionListener {
  fun onEmotionSelected(notify: EmotionNotify)
  fun onEmotionsLoaded(emotions: List<EmotionInfo>)
  fun onEmotionDownloaded(emotion: EmotionInfo?)
  fun onEmotionStatusChanged(emotion: EmotionNotify)
}

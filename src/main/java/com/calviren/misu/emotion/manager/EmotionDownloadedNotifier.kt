/*
 * Wraps one EmotionInfo, which may be null, as an action that passes it to a listener's
 * onEmotionDownloaded.
 */
package com.calviren.misu.emotion.manager

import app.emotion.listener.EmotionListener
import com.calviren.misu.emotion.data.EmotionInfo

internal class EmotionDownloadedNotifier(private val emotionInfo: EmotionInfo?) :
    (EmotionListener) -> Unit {

    override fun invoke(listener: EmotionListener) {
        listener.onEmotionDownloaded(emotionInfo)
    }

}

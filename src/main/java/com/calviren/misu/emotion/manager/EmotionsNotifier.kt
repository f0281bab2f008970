/*
 * Wraps a list of emotions as a listener action: each call logs the list size and passes that same
 * list to onEmotionsLoaded.
 */
package com.calviren.misu.emotion.manager

import app.emotion.listener.EmotionListener
import app.log.Logger2
import com.calviren.misu.emotion.data.EmotionInfo

internal class EmotionsNotifier(private val emotions: List<EmotionInfo>) : (EmotionListener) -> Unit {

    override fun invoke(listener: EmotionListener) {
        Logger2.info("tag_emotion", "notifyEmotions,size:${emotions.size}")
        listener.onEmotionsLoaded(emotions)
    }

}

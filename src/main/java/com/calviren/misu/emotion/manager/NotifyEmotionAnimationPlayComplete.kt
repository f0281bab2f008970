/*
 * Calls onEmotionSelected on each listener on the caller's thread, without switching dispatcher.
 */
package com.calviren.misu.emotion.manager

import app.emotion.data.EmotionNotify

internal fun EmotionManager.notifyEmotionAnimationPlayComplete(emotionNotify: EmotionNotify) {
    listeners.forEachListener { listener ->
        listener.onEmotionSelected(emotionNotify)
    }
}

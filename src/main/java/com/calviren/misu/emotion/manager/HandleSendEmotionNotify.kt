/*
 * Handles an emotion broadcast for the current room. It looks up the EmotionInfo, dropping it
 * unless it is an SVGA or slot-machine type, and makes sure its package is downloaded. Only then
 * does it hand the notify to the listeners. Each step is awaited in order, and any failure is
 * logged and ends the handling.
 */
package com.calviren.misu.emotion.manager

import app.emotion.data.ServerSendEmotionNotify
import app.log.Logger2
import app.result.Result2
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext

internal suspend fun EmotionManager.processSendEmotionNotify(
    sendEmotionNotify: ServerSendEmotionNotify
) {
    Logger2.info("tag_emotion", "handleSendEmotionNotify, sendEmotionNotify:$sendEmotionNotify")

    // With forceNet false the in-memory list can answer before the id cache or the network.
    when (val result = loadEmotion(sendEmotionNotify.emotionId, false)) {
        is Result2.Success -> {
            val emotionInfo = result.data
            if (!isAnimationEmotion(emotionInfo)) {
                Logger2.warn("tag_emotion", "handleSendEmotionNotify, no support type")
                return
            }

            // Suspends until the package folder exists or the download reports its outcome.
            when (val downloadResult = downloadEmotion(emotionInfo)) {
                is Result2.Success -> {
                    withContext(Dispatcher.instance.uiDispatcher) {
                        // That overload launches on the manager scope, so the listener calls
                        // themselves run on its background dispatcher.
                        handleSendEmotionNotify(sendEmotionNotify, Result2.Success(emotionInfo))
                    }
                }
                is Result2.Failure -> {
                    // Logs the download result
                    Logger2.error(
                        "tag_emotion",
                        "handleSendEmotionNotify, download emotionId:${sendEmotionNotify.emotionId}",
                        downloadResult
                    )
                }
            }
        }
        is Result2.Failure -> {
            Logger2.error(
                "tag_emotion",
                "handleSendEmotionNotify, getEmotion, emotionId:${sendEmotionNotify.emotionId}",
                result
            )
        }
    }
}

package com.calviren.misu.emotion.manager

import app.emotion.api.EmotionManagerApi

/**
 * Created on first access and shared afterwards; lazy's default mode synchronizes creation.
 */
private val emotionManager: Lazy<EmotionManagerApi> = lazy { EmotionManager() }

fun getEmotionManager(): EmotionManagerApi = emotionManager.value

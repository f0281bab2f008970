package com.core.frame.media

import app.media.config.MediaConfigProvider

/**
 * The app's media service, built once from the app's media config.
 */
interface MediaService {
    val config: MediaConfigProvider
}

object MediaServiceFactory {
    fun createMediaService(config: MediaConfigProvider): MediaService = object : MediaService {
        override val config: MediaConfigProvider = config
    }
}

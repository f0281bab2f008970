/*
 * Every invocation returns the media service already held by App.instance instead of constructing
 * one.
 */
package com.calviren.misu.music.manager

import com.core.frame.media.MediaService
import com.calviren.misu.App

object MusicMediaServiceFactory : Function0<MediaService> {
    override fun invoke(): MediaService {
        return App.instance.mediaService
    }
}

/*
 * Gives the room flow the app context, media service and current user id, each taken from the app
 * singleton or the profile cache.
 */
package com.calviren.misu.room.sdk.supplier

import android.content.Context
import com.core.frame.media.MediaService
import app.room.host.AppSupplier2
import profile.module.ProfileModule
import com.calviren.misu.App

class AppSupplier : AppSupplier2 {
    private val mediaService = lazy {
        App.getInstance().mediaService
    }

    override val config: MediaService
        get() = mediaService.value

    override fun getContext(): Context = App.getInstance()

    /**
     * The id is read from the profile cache on every get and is not stored here.
     */
    override val uid: Long
        get() = ProfileModule.getCachedUid()
}

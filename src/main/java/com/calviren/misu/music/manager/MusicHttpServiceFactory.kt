/*
 * Each call asks the app-wide network service to create a MusicApi implementation for the HTTP
 * music endpoints.
 */
package com.calviren.misu.music.manager

import music.list.network.MusicApi
import com.calviren.misu.App

object MusicHttpServiceFactory : Function0<MusicApi> {
    override fun invoke(): MusicApi {
        return App.instance.networkService.createService(MusicApi::class.java)
    }
}

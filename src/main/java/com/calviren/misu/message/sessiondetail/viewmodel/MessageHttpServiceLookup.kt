/*
 * A singleton provider that asks App.instance.networkService to create a SessionApi on every
 * invoke, usable as a () -> SessionApi.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import com.calviren.misu.App
import app.social.api.SessionApi

object MessageHttpServiceLookup : () -> SessionApi {
    override fun invoke(): SessionApi {
        return App.instance.networkService.create(SessionApi::class.java)
    }
}

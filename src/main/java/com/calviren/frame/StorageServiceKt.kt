/*
 * Exposes one lazily created DefaultStorageService as the shared PrefsProvider and forwards
 * storage setup to DefaultStorageService.init.
 */
package com.calviren.frame

import com.calviren.frame.storage.DefaultStorageService
import app.prefs.PrefsProvider
import app.logging.LogSink

@get:JvmName("storageServiceValue")
val storageService: PrefsProvider by lazy {
    DefaultStorageService()
}

fun getStorageService(): PrefsProvider = storageService

fun initStorage(config: LogSink) {
    DefaultStorageService.init(config)
}

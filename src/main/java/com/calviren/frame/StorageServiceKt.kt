package com.calviren.frame

import com.base.core.DefaultStorageService
import app.prefs.PrefsProvider
import app.logging.LogSink

/**
 * Created on first access, so nothing is built until something reads it.
 */
val storageService: PrefsProvider by lazy {
    DefaultStorageService()
}

fun initStorage(config: LogSink) {
    DefaultStorageService.init(config)
}

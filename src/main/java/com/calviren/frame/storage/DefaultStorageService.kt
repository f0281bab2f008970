package com.calviren.frame.storage

import android.content.SharedPreferences
import app.log.Logger
import app.logging.LogSink
import app.prefs.PrefsProvider
import com.calviren.frame.util.AppUtil

/**
 * Hands out the platform preferences file for each name and logs each opening through the logger
 * given to init.
 */
class DefaultStorageService : PrefsProvider {

    override fun openPreferences(name: String, mode: Int, container: SharedPreferences?): SharedPreferences {
        logger?.logInfo("tag_storage", "openPreferences, name:$name, mode:$mode")
        return container ?: AppUtil.appContext.getSharedPreferences(name, mode)
    }

    companion object {
        private var logger: Logger? = null

        fun init(config: LogSink) {
            logger = config.logger
        }
    }
}

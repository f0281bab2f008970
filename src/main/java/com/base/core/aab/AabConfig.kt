package com.base.core.aab

import android.app.Application
import com.base.core.aab.log.Logger

/**
 * What AAB.init needs: the application and the logger for module download and install messages.
 */
interface AabConfig {
    val application: Application
    val logger: Logger
}

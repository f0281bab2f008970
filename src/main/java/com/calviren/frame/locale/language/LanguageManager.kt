package com.calviren.frame.locale.language

import app.locale.LocaleManager
import app.locale.LocaleManagerImpl

/**
 * Built on first access and shared by every caller in the process.
 */
val languageManager: LocaleManager by lazy {
    LocaleManagerImpl()
}

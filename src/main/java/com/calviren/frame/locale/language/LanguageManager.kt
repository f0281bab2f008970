/*
 * Holds one lazily created LocaleManagerImpl; the JvmName keeps its getter from clashing with
 * getLanguageManager.
 */
package com.calviren.frame.locale.language

import app.locale.LocaleManagerImpl

@get:JvmName("languageManagerValue")
val languageManager: LocaleManagerImpl by lazy {
    LocaleManagerImpl()
}

fun getLanguageManager(): LocaleManagerImpl = languageManager

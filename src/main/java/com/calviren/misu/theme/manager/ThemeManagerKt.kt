/*
 * Holds one lazily created ThemeManager as the process-wide ThemeService and gives Java callers a
 * getter for it.
 */
@file:JvmName("ThemeManagerKt")

package com.calviren.misu.theme.manager

import app.core.biz.theme.service.ThemeService

/**
 * The JvmName renames the generated property getter so it does not clash with the getThemeManager
 * function below.
 */
@get:JvmName("themeManagerValue")
val themeManager: ThemeService by lazy {
    ThemeManager()
}

fun getThemeManager(): ThemeService = themeManager

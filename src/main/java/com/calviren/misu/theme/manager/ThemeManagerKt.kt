@file:JvmName("ThemeManagerKt")

package com.calviren.misu.theme.manager

import app.core.biz.theme.service.ThemeService

/**
 * One shared manager for the process, created on first access.
 */
val themeManager: ThemeService by lazy {
    ThemeManager()
}

package com.base.core.aab.install

import com.base.core.aab.AabModule

/**
 * Installs feature modules as splits and tells which are installed.
 */
interface Installer {
    fun canInstall(module: AabModule): Boolean

    fun install(module: AabModule)

    fun remove(module: AabModule)

    fun isInstalled(module: AabModule): Boolean
}

package com.base.core.aab.install

import com.base.core.aab.AabModule

/** Installs, cancels and checks feature modules through the split installer. */
interface Installer {
    fun startInstall(module: AabModule)
    fun isDownloading(module: AabModule): Boolean
    fun cancelInstall(module: AabModule)
    fun isInstalled(module: AabModule): Boolean
}

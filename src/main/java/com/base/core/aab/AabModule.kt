package com.base.core.aab

import com.base.core.aab.listener.ModuleListener
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener

/**
 * An on-demand feature module: its split's name, its install session and state, and the listener
 * calls the split installer makes on it (it is registered with the SplitInstallManager itself).
 */
interface AabModule : ModuleListener, SplitInstallStateUpdatedListener {
    fun getModuleName(): String
    fun isInstallable(): Boolean
    fun isInstalled(): Boolean
    fun requestUninstall()
    fun getSessionId(): Int
    fun setSessionId(i: Int)
    fun getState(): Int
    fun getErrorCode(): Int
    fun setErrorCode(code: Int)
    fun isUserConfirmationAllowed(): Boolean
}

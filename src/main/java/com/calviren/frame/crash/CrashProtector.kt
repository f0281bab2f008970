/*
 * On boost, runs the hook installer and then the finalizer booster, in that order; the list is
 * built lazily on first boost.
 */
package com.calviren.frame.crash

import com.calviren.frame.crash.install.HookInstaller
import crash.config.CrashConfig
import crash.finalizer.Booster
import crash.finalizer.FinalizerBooster

class CrashProtector(val config: CrashConfig) : Booster {
    val installers: List<Booster> by lazy {
        listOf(
            HookInstaller(config),
            FinalizerBooster()
        )
    }

    override fun boost() {
        installers.forEach { it.boost() }
    }
}

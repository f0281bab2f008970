/*
 * On boost, closes each gate in its lazily built module list that reports itself open, leaving
 * other gates untouched.
 */
package com.calviren.frame.crash.install

import crash.config.CrashConfig
import crash.finalizer.Booster
import crash.gate.CrashGate

class HookInstaller(config: CrashConfig) : Booster {
    val hookModules: List<CrashGate> by lazy {
        listOf(
        )
    }

    override fun boost() {
        hookModules.forEach { if (it.isOpen()) it.close() }
    }
}

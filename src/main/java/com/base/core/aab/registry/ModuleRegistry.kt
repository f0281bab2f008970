package com.base.core.aab.registry

import com.base.core.aab.AabModule
import java.util.concurrent.CopyOnWriteArrayList

/** Every feature module created so far, found again by its split's name. */
object ModuleRegistry {
    private val modules = CopyOnWriteArrayList<AabModule>()

    /** Called while the module is being constructed: the module is only kept, not asked anything. */
    fun register(module: AabModule) {
        modules.add(module)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M : AabModule> find(moduleName: String): M? =
        modules.firstOrNull { it.getModuleName() == moduleName } as M?
}

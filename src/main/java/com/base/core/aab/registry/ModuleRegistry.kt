package com.base.core.aab.registry

import com.calviren.frame.aab.BaseDynamicModule

/**
 * Every feature module registers itself here when it is created; find looks one up by its name.
 */
object ModuleRegistry {
    private val modules = mutableListOf<BaseDynamicModule<*>>()

    @Synchronized
    fun register(module: BaseDynamicModule<*>) {
        modules.add(module)
    }

    @Synchronized
    fun find(moduleName: String?): BaseDynamicModule<*>? = modules.firstOrNull { it.getModuleName() == moduleName }
}

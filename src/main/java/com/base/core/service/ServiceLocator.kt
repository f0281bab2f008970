package com.base.core.service

import java.util.ServiceLoader

/**
 * Finds the implementation of a module's service interface: the one an installed split declares
 * (META-INF/services), else the one the app's own table (app.service2.ServiceLocator) names, or null.
 */
object ServiceLocator {
    fun <T> load(clazz: Class<T>): T? =
        ServiceLoader.load(clazz, clazz.classLoader).firstOrNull() ?: fromTable(clazz)

    /**
     * The table is looked up by name, as the router's tables are: it is built only once every
     * implementation it names compiles, and until then no implementation is found here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fromTable(clazz: Class<T>): T? = try {
        Class.forName("app.service2.ServiceLocator").getMethod("get", Class::class.java).invoke(null, clazz) as T?
    } catch (e: ReflectiveOperationException) {
        null
    }
}

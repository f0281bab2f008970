package com.base.core.service

import java.util.ServiceLoader

/**
 * Finds the implementation of a module's service interface that an installed split declares
 * (META-INF/services), or null when no split declares one.
 */
object ServiceLocator {
    fun <T> load(clazz: Class<T>): T? =
        ServiceLoader.load(clazz, clazz.classLoader).firstOrNull()
}

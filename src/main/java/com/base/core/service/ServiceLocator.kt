package com.base.core.service

import java.util.ServiceLoader

/**
 * Finds the implementation of a module's service that an installed feature module declares
 * (META-INF/services), or null when none is declared.
 */
object ServiceLocator {
    fun <T> load(clazz: Class<T>): T? = ServiceLoader.load(clazz, clazz.classLoader).firstOrNull()
}

package com.base.core.aab.log

/**
 * Log sink for module download and install messages.
 */
interface Logger {
    fun debug(tag: String, msg: String)
    fun error(tag: String, msg: String, e: Exception?)
}

package com.calviren.misu.network.host

/**
 * Swaps a request's host for its replacement; a host with no replacement stays as it is.
 */
class HostReplaceManager {
    private val replacements = mutableMapOf<String, String>()

    fun replaceHost(oldHost: String): String = replacements[oldHost] ?: oldHost
}

val hostReplaceManager: HostReplaceManager by lazy { HostReplaceManager() }

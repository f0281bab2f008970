package com.calviren.misu

import com.calviren.misu.network.HostType
import server.StandInServer

/**
 * Points the "host:web", "host:pay" and "host:golang" calls at this server too: HostType reads its base URLs
 * once per JVM, when it is first loaded, so a later test's server would not be seen there.
 */
internal fun StandInServer.pointHostTypes(): StandInServer {
    val baseUrl = HostType::class.java.getDeclaredField("baseUrl").apply { isAccessible = true }
    HostType.values().forEach { baseUrl.set(it, address) }
    return this
}

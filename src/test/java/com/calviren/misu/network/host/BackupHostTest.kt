/*
 * Checks that, once the global config maps a host to a backup, the network service rewrites
 * request URLs to the backup host and leaves the path unchanged.
 */
package com.calviren.misu.network.host

import com.calviren.misu.App
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.config.globalConfigManager
import com.calviren.misu.idleUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** Requests move to the backup host that the server's global config names for their host. */
@RunWith(RobolectricTestRunner::class)
class BackupHostTest {
    private val server = StandInServer().start().pointApp()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRequestGoesToTheBackupHostOfItsHost() {
        val network = App.instance.networkService
        // The config value is a JSON object that maps old.host to backup.host.
        server.store.globalConfig[GlobalConfigType.GLOBAL_BACKUP_HOST.value] = listOf("""{"old.host":"backup.host"}""")

        globalConfigManager.getGlobalConfig(true, GlobalConfigType.GLOBAL_BACKUP_HOST)

        idleUntil { network.resolveHost("https://old.host/api/x") == "https://backup.host/api/x" }
    }
}

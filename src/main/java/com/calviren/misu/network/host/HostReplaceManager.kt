package com.calviren.misu.network.host

import app.host.backup.BackupHostManager
import app.network2.HostResolver

/**
 * Swaps a request's host for its backup (BackupHostManager); a host with no backup stays as it is.
 */
val hostReplaceManager: HostResolver by lazy { BackupHostManager() }

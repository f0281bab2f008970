package com.calviren.misu.network.host

import android.content.Context
import app.prefs.delegate.PrefsDelegate
import com.calviren.frame.util.AppUtil

/**
 * The client's own copy of the backup host map (JSON), kept in the private "pref_backup_host"
 * preferences file.
 */
class BackupHostLocalService private constructor() : PrefsDelegate({
    AppUtil.appContext.getSharedPreferences("pref_backup_host", Context.MODE_PRIVATE)
}) {

    private val backupHost: String by PrefKey("backupHost", defaultValue = "")

    fun getBackupHost2(): String = backupHost

    companion object {
        val instance by lazy { BackupHostLocalService() }
    }
}

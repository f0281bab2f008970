/*
 * Maps a request host to a backup host, using a JSON object of host pairs read from the global
 * config or, when that yields nothing, from the client's local service. The constructor registers
 * for GLOBAL_BACKUP_HOST updates before reading the current value, and onConfigGet swaps in a
 * whole new map.
 */
package app.host.backup

import android.util.Log
import app.model.GlobalConfigCallback
import app.network2.HostResolver
import com.calviren.frame.data.json.gson
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.config.globalConfigManager
import com.calviren.misu.network.host.BackupHostLocalService
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class BackupHostManager : HostResolver, GlobalConfigCallback {

    private var hostMap: HashMap<String, String>? = null

    init {
        globalConfigManager.addListener(GlobalConfigType.GLOBAL_BACKUP_HOST, this)
        val jsonStr =
            globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_BACKUP_HOST)
                ?.getOrNull(0)
        // Only the first config string is parsed; a missing list, a missing entry or bad JSON
        // leaves hostMap null.
        hostMap = jsonStr.froJsonErrorNull(BackupHostMapToken().type)
        if (hostMap.isNullOrEmpty()) {
            // 直接走客户端的
            val backupHostStr = BackupHostLocalService.instance.getBackupHost2()
            hostMap = backupHostStr.froJsonErrorNull(LocalHostMapToken().type)
        }
    }

    /**
     * 全局配置中缓存的备用域名
     */
    private class BackupHostMapToken : TypeToken<HashMap<String, String>>()

    /**
     * 直接查找Client本地
     */
    private class LocalHostMapToken : TypeToken<HashMap<String, String>>()

    /**
     * config 下发的后台域名
     */
    private class ConfigHostMapToken : TypeToken<HashMap<String, String>>()

    /**
     * 获取 oldHost 对应的备用域名，没有映射时返回 oldHost
     */
    override fun resolveHost(oldHost: String): String {
        /**
         * With hostMap {"a.com": "b.com"}, "a.com" gives "b.com" and "c.com" stays "c.com"; a null
         * map returns every host as given.
         */
        return hostMap?.get(oldHost) ?: oldHost
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_BACKUP_HOST) {
            // Unlike init, an update that fails to parse sets hostMap to null and does not fall
            // back to the local map.
            hostMap = config.getOrNull(0).froJsonErrorNull(ConfigHostMapToken().type)
        }
    }
}

/**
 * 解析失败时记录日志并返回 null
 */
private fun <T> String?.froJsonErrorNull(type: Type): T? {
    return try {
        gson.fromJson<T>(this, type)
    } catch (e: Exception) {
        Log.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
}

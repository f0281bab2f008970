/*
 * Keeps the set of hosts whose pages may call the JS bridge, merging a built-in list with lists
 * pushed by the global config manager. On construction it subscribes to config updates, loads any
 * config already present, and then adds the defaults. Each later delivery runs through onConfigGet
 * into loadHostsFromJson and setAllowedHosts. Hosts only accumulate, because nothing here removes
 * an entry, so a config update can widen the set but never narrow it. Lookups compare the domain
 * or host taken from a URL against the set by exact string match.
 */
package app.web.bridge

import android.util.Log
import app.util.getDomain
import app.util.getHost
import app.jsbridge.config.JSBridgeConfig
import app.model.GlobalConfigCallback
import com.google.gson.reflect.TypeToken
import com.calviren.frame.data.json.gson
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.config.globalConfigManager
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * JS 调用的域名白名单：默认列表加上全局配置下发的列表
 */
class JsHostWhitelist : JSBridgeConfig, GlobalConfigCallback {

    /**
     * Backed by ConcurrentHashMap, so config callbacks and URL checks may add and read
     * concurrently. Duplicate hosts collapse into one entry.
     */
    private val allowedHosts = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    private val dynamicHosts = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    init {
        globalConfigManager.addListener(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST, this)
        // Only the first config value is parsed. An absent or empty list yields null, which adds
        // nothing.
        loadHostsFromJson(
            globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST)?.getOrNull(0)
        )

        setAllowedHosts(defaultHosts)
    }

    override fun isAllowedUrl(url: String): Boolean {
        // This uses getDomain where isAllowedHost uses getHost, so the two checks can disagree on
        // the same URL.
        return allowedHosts.contains(getDomain(url))
    }

    /**
     * Consults the allowedHosts set with UrlUtils.getHost.
     */
    override fun isAllowedHost(url: String): Boolean {
        return allowedHosts.contains(getHost(url))
    }

    override fun setAllowedHosts(hosts: List<String>) {
        // Empty strings are dropped. For example, a list of h5.service.example and an empty string
        // adds only the first entry.
        allowedHosts.addAll(hosts.filter { it.isNotEmpty() })
    }

    class HostListType : TypeToken<List<String>>()

    fun loadHostsFromJson(json: String?) {
        /**
         * Gson returns null for a null json string, and malformed JSON is caught and logged, so
         * neither case changes the set.
         */
        val hosts = try {
            gson.fromJson<List<String>>(
                json,
                HostListType().type
            )
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:" + e)
            null
        }
        if (hosts != null) {
            setAllowedHosts(hosts)
        }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_JS_HOST_WHITELIST) {
            loadHostsFromJson(config.getOrNull(0))
        }
    }

    companion object {

        private val defaultHosts = arrayListOf(
            "service.example",
            "api.service.example",
            "api-test.service.example",
            "m.service.example",
            "m-test.service.example",
            "m-pay.service.example",
            "m-pay-test.service.example",
            "h5.service.example",
            "h5-test.service.example",
            "m-h5-test.service.example",
            "m-h5.service.example",
            "www.service.example",
            "h5-store.service.example",
            "h5-store-test.service.example",
            "h5-seller.service.example",
            "h5-seller-test.service.example",
            "m-web-test.service.example",
            "m-web.service.example",
            "host-performance.service.example",
            "host-manage.service.example",
            "host-performance-test.service.example",
            "host-manage-test.service.example"
        )
    }
}

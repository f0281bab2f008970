package app.jsbridge.config

/**
 * Decides which page URLs and hosts may reach native handlers.
 */
interface JSBridgeConfig {
    fun isAllowedHost(url: String): Boolean
    fun isAllowedUrl(url: String): Boolean

    fun setAllowedHosts(hosts: List<String>)
}

package app.jsbridge.config

/**
 * Decides which bridge methods and page URLs may reach native handlers.
 */
interface JSBridgeConfig {
    fun isAllowedMethod(method: String): Boolean
    fun isAllowedUrl(url: String): Boolean

    fun setAllowedMethods(hosts: List<String>)
}

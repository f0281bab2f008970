package app.jsbridge.manager

/**
 * URL filter
 */
interface UrlFilter {

    /**
     * Check if URL is allowed to execute JSBridge
     * @param url URL to check
     * @return true means allowed, false means forbidden
     */
    fun isUrlAllowed(url: String): Boolean

    /**
     * Check if URL is forbidden
     * @param url URL to check
     * @return true means forbidden, false means not forbidden
     */
    fun isUrlBlocked(url: String): Boolean
}

package app.host.backup

/**
 * Maps a host to its backup; callers pass any host and always get a usable one back.
 */
interface HostResolver {
    /**
     * 获取 oldHost 对应的备用域名，没有映射时返回 oldHost
     */
    fun resolve(oldHost: String): String
}

/*
 * Extracts the host of a URL, or the host minus its first label, returning an empty string
 * whenever parsing or slicing throws.
 */
package app.util

import java.net.URI

/**
 * 获取URL对应的域名
 */
fun getDomain(url: String): String {
    return try {
        val host = getHost(url)
        // Drops everything up to and including the first dot, so host a.b.c gives b.c. A host
        // without a dot comes back whole, because indexOf gives -1.
        host.substring(host.indexOf(".") + 1, host.length)
    } catch (e: Exception) {
        ""
    }
}

fun getHost(url: String): String {
    return try {
        URI(url).host
    } catch (e: Exception) {
        ""
    }
}

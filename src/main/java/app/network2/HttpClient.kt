/*
 * Creates typed services and makes raw GET and POST calls that may throw IOException.
 */
package app.network2

import java.io.IOException

interface HttpClient {
    fun <T> getService2(cls: Class<T>): T

    @Throws(IOException::class)
    operator fun get(uri: String): String?

    @Throws(IOException::class)
    fun post(uri: String, body: String): String?
}

/*
 * Sends each request to the URL that the HostResolver returns for its full URL string, and logs
 * the old and new host whenever the URL changed.
 */
package app.network.interceptor

import android.text.TextUtils
import android.util.Log
import app.network2.HostResolver
import okhttp3.Response
import okhttp3.Interceptor

class HostReplaceInterceptor(private val host: HostResolver) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldHost = if (!TextUtils.isEmpty(request.url.host)) {
            request.url.host
        } else {
            null
        }
        val url = request.url.toString()
        val newUrl = host.resolveHost(url)

        // url(String) throws if the resolver returns a string that is not an http or https URL.
        val newRequest = request.newBuilder().url(newUrl).build()
        val newHostResult = if (!TextUtils.isEmpty(newRequest.url.host)) {
            val target = newRequest.url.host
            target
        } else null

        if (newUrl != url) {
            Log.i("tag_http_host_replace", "oldHost:$oldHost, newHost:$newHostResult")
        }
        return chain.proceed(newRequest)
    }
}

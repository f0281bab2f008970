package app.network.interceptor

import android.text.TextUtils
import android.util.Log
import app.network2.HostResolver
import t.b0
import t.v_2

class HostReplaceInterceptor(private val host: HostResolver) : v_2 {
    override fun a(chain: v_2.a): b0 {
        val request = chain.c()
        val oldHost = if (!TextUtils.isEmpty(request.k().i())) {
            request.k().i()
        } else {
            null
        }
        val url = request.k().toString()
        // The whole URL, not just the host, is passed to the resolver.
        val newUrl = host.resolveHost(url)

        // The request is always rebuilt, even when the resolver returns the same URL.
        val newRequest = request.i().l(newUrl).b()
        val newHostResult = if (!TextUtils.isEmpty(newRequest.k().i())) {
            val target = newRequest.k().i()
            target
        } else null

        // Logs only when the resolver actually changed the URL.
        if (newUrl != url) {
            Log.i("tag_http_host_replace", "oldHost:$oldHost, newHost:$newHostResult")
        }
        return chain.a(newRequest)
    }
}

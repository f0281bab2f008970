/*
 * Reroutes OkHttp requests by a "host" header. When the header's first value matches one of three
 * HostType values, the header is dropped and the URL's scheme, host and port are taken from that
 * type's baseUrl under ApiUrls.scheme. Pay requests, found by header or by URL host, also get an
 * Accept: application/json header. Any other request goes on unchanged.
 */
package app.host.routing

import app.net.ApiUrls
import com.calviren.misu.network.HostType
import okhttp3.Response
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

class HostRoutingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val oldUrl = request.url
        val newBuilder = request.newBuilder()

        // OkHttp matches header names without regard to case, so "Host" is found too.
        val headers = request.headers("host")

        return if (headers.isNotEmpty()) {
            newBuilder.removeHeader("host")
            val hostStr = headers[0]

            val newUrl: HttpUrl? = when {
                //golang
                hostStr == HostType.HOST_GOLANG_MAIN.value -> {
                    "${ApiUrls.scheme}://${HostType.HOST_GOLANG_MAIN.baseUrl}/".toHttpUrlOrNull()
                }

                //pay
                hostStr == HostType.HOST_PAY_MAIN.value -> {
                    // addHeader appends, so any Accept header already on the request stays
                    // alongside this one.
                    newBuilder.addHeader("Accept", "application/json")
                    "${ApiUrls.scheme}://${HostType.HOST_PAY_MAIN.baseUrl}/".toHttpUrlOrNull()
                }

                //web
                hostStr == HostType.HOST_WEB_MAIN.value -> {
                    "${ApiUrls.scheme}://${HostType.HOST_WEB_MAIN.baseUrl}/".toHttpUrlOrNull()
                }

                else -> {
                    // Returning here sends the original request, so the host header removed above
                    // still goes out.
                    return chain.proceed(request)
                }
            }

            // Scheme, host and port change, and the first path segment is dropped; the query stays.
            val newFullUrl = oldUrl.newBuilder()
                .scheme(newUrl!!.scheme)
                .host(newUrl.host)
                .port(newUrl.port)
                .removePathSegment(0)
                .build()

            chain.proceed(newBuilder.url(newFullUrl).build())
        } else {
            if (request.url.host == HostType.HOST_PAY_MAIN.baseUrl) {
                val newBuilder = request.newBuilder()
                val headers = request.headers.newBuilder()
                headers.add("Accept", "application/json")
                newBuilder.headers(headers.build())
                chain.proceed(newBuilder.build())
            } else {
                chain.proceed(request)
            }
        }
    }
}

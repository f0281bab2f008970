package app.host.routing

import app.net.ApiUrls
import com.calviren.misu.network.HostType
import t.b0
import t.u_2
import t.v_2

/**
 * Routes requests by a "host" header to a fixed base URL; requests without it pass through except
 * for pay-host JSON handling.
 */
class HostRoutingInterceptor : v_2 {
    override fun a(chain: v_2.a): b0 {
        val request = chain.c()

        val oldUrl = request.k()
        val newBuilder = request.i()

        val headers = request.e("host")

        return if (headers.isNotEmpty()) {
            // The routing header is stripped so it is not sent to the server.
            newBuilder.j("host")
            val hostStr = headers[0]

            val newUrl: u_2? = when {
                //golang
                hostStr == HostType.HOST_GOLANG_MAIN.value -> {
                    u_2.b_4.f("${ApiUrls.scheme}://${HostType.HOST_GOLANG_MAIN.baseUrl}/")
                }

                //pay
                hostStr == HostType.HOST_PAY_MAIN.value -> {
                    // Pay requests are forced to ask for JSON.
                    newBuilder.a("Accept", "application/json")
                    u_2.b_4.f("${ApiUrls.scheme}://${HostType.HOST_PAY_MAIN.baseUrl}/")
                }

                //web
                hostStr == HostType.HOST_WEB_MAIN.value -> {
                    u_2.b_4.f("${ApiUrls.scheme}://${HostType.HOST_WEB_MAIN.baseUrl}/")
                }

                else -> {
                    // Unknown header values skip the rewrite and send the request unchanged,
                    // header included.
                    return chain.a(request)
                }
            }

            // Only scheme, host and port change; path and query stay. Port 0 is passed as given.
            val newFullUrl = oldUrl.k()
                .r(newUrl!!.r())
                .g(newUrl.i())
                .m(newUrl.n())
                .p(0)
                .c()

            chain.a(newBuilder.m(newFullUrl).b())
        } else {
            // Requests already aimed at the pay host still get the JSON Accept header.
            if (request.k().i() == HostType.HOST_PAY_MAIN.baseUrl) {
                val newBuilder = request.i()
                val headers = request.f().e()
                headers.a("Accept", "application/json")
                newBuilder.f(headers.e())
                chain.a(newBuilder.b())
            } else {
                chain.a(request)
            }
        }
    }
}

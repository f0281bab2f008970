package app.network.interceptor

import app.log.Logger2
import com.calviren.frame.util.describeNetwork
import java.nio.charset.Charset
import t.b0
import t.v_2

class LoggingInterceptor() : v_2 {

    companion object {
        val UTF8 = Charset.forName("UTF-8")
    }

    override fun a(chain: v_2.a): b0 {
        val request = chain.c()

        // Body content is never read, so the logged body is always an empty string.
        val bodyString = request.a()?.run { "" } ?: ""

        val b = try {
            chain.a(request)
        } catch (e: Throwable) {
            Logger2.f(
                "tag_http",
                "HttpLoggingInterceptor, request:${request}, " +
                        "e:$e"
            )
            // Rethrown so callers still see the failure after it has been logged.
            throw e
        }
        b.a()

        // A non-200 status also logs a description of the network.
        if (200 != b.f()) {
            Logger2.d("tag_http", "HttpLoggingInterceptor ${describeNetwork()}")
        }
        Logger2.d(
            "tag_http",
            "HttpLoggingInterceptor, request:${request}, " +
                    "requestBody:$bodyString, response:${b}, responseBody:"
        )


        return b
    }
}

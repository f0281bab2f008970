/*
 * Logs each call at debug level after the response arrives, with an extra network-state line when
 * the status is not 200. A call that throws is logged through Logger2.f, and the exception is
 * rethrown unchanged.
 */
package app.network.interceptor

import app.log.Logger2
import com.calviren.frame.util.describeNetwork
import java.nio.charset.Charset
import okhttp3.Response
import okhttp3.Interceptor

class LoggingInterceptor() : Interceptor {

    companion object {
        val UTF8 = Charset.forName("UTF-8")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Neither body is read. The request body is logged as an empty string and responseBody is
        // left blank, so the response stream stays unconsumed for the caller.
        val bodyString = request.body?.run { "" } ?: ""

        val response = try {
            chain.proceed(request)
        } catch (e: Throwable) {
            Logger2.f(
                "tag_http",
                "HttpLoggingInterceptor, request:${request}, " +
                        "e:$e"
            )
            throw e
        }
        response.body

        if (200 != response.code) {
            Logger2.d("tag_http", "HttpLoggingInterceptor ${describeNetwork()}")
        }
        Logger2.d(
            "tag_http",
            "HttpLoggingInterceptor, request:${request}, " +
                    "requestBody:$bodyString, response:${response}, responseBody:"
        )


        return response
    }
}

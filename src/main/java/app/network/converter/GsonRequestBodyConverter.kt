package app.network.converter

import j.g.d.e
import j.g.d.q_2
import t.a0
import t.w_2
import u.f
import w.h_2
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRequestBodyConverter<T>(private val gson: e,
                                  private val adapter: q_2<T>) : h_2<T, a0> {

    companion object {
        private val MEDIA_TYPE: w_2? = w_2.c.a("application/json; charset=UTF-8")
        private val UTF8 = Charset.forName("UTF-8")
    }

    /**
     * The body is written fully into an in-memory buffer before the request body is created.
     */
    override fun a(value: T): a0 {
        val buffer = f()
        val writer = OutputStreamWriter(buffer.B0(), UTF8)
        val jsonWriter = gson.r(writer)
        adapter.d(jsonWriter, value)
        // Closing flushes the buffered characters into the buffer. Reading the buffer before this
        // could lose the tail of the JSON.
        jsonWriter.close()
        return a0.a_4.d(MEDIA_TYPE, buffer.F0())
    }
}

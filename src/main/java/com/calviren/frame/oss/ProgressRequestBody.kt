package com.calviren.frame.oss

import app.oss.ProgressListener
import t.a0
import t.w_2
import u.f
import u.g_2
import u.j_2
import u.p_2
import u.z

// 自定义ProgressRequestBody
class ProgressRequestBody(
    private val requestBody: a0,
    private val listener: ProgressListener
) : a0() {
    private lateinit var bufferedSink:g_2
    override fun a(): Long {
        return requestBody.a()
    }

    override fun b(): w_2? {
        return requestBody.b()
    }

    override fun g(sink: g_2) {
        // The wrapped sink is built once per body instance, so a retried write reuses the first
        // sink it saw.
        if (!this::bufferedSink.isInitialized) {
            bufferedSink = p_2.c(wrapSink(sink))
        }
        requestBody.g(bufferedSink)
        // Flushing pushes buffered bytes to the real sink so the last progress report matches
        // bytes actually handed on.
        bufferedSink.flush()
    }

    private fun wrapSink(sink: z): z {
        return object : j_2(sink) {
            private var bytesWritten = 0L
            private val contentLength by lazy {
                this@ProgressRequestBody.a()
            }

            override fun X(source: f, byteCount: Long) {
                super.X(source, byteCount)
                bytesWritten += byteCount
                // Percent is integer division, e.g. 512 of 2048 bytes gives 25; a zero content
                // length would divide by zero.
                val progress = (bytesWritten * 100) / contentLength
                listener.onProgress(progress.toInt())
            }
        }
    }
}

/*
 * Wraps an OkHttp request body so that each chunk written to the network sink reports cumulative
 * upload progress as a percentage to a ProgressListener. Length and media type come from the
 * wrapped body.
 */
package com.calviren.frame.oss

import app.oss.ProgressListener
import okhttp3.RequestBody
import okhttp3.MediaType
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.Sink

// 自定义ProgressRequestBody
class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val listener: ProgressListener
) : RequestBody() {
    private lateinit var bufferedSink:BufferedSink
    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // The wrapped sink is built for each write, so a retried write goes to the sink it is
        // given.
        bufferedSink = wrapSink(sink).buffer()
        requestBody.writeTo(bufferedSink)
        // Flushing pushes the remaining buffered bytes through the counting sink before writeTo
        // returns, so the last bytes are reported.
        bufferedSink.flush()
    }

    private fun wrapSink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            private var bytesWritten = 0L
            private val contentLength by lazy {
                this@ProgressRequestBody.contentLength()
            }

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                // Integer percent of the bytes written so far, e.g. 150 of 200 bytes gives
                // 15000/200 = 75. contentLength is read once per wrapped sink.
                val progress = (bytesWritten * 100) / contentLength
                listener.onProgress(progress.toInt())
            }
        }
    }
}

package com.calviren.frame.oss

import app.oss.ProgressListener
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The upload body that reports its progress: each write, as okhttp's retry makes one, goes to the sink it is given. */
class ProgressRequestBodyTest {

    @Test
    fun aSecondWriteGoesToItsOwnSink() {
        val body = ProgressRequestBody("photo".toRequestBody(), object : ProgressListener {
            override fun onProgress(progress: Int) {}
        })
        val first = Buffer()
        val retry = Buffer()
        body.writeTo(first)
        body.writeTo(retry)
        assertEquals("photo", first.readUtf8())
        assertEquals("photo", retry.readUtf8())
    }
}

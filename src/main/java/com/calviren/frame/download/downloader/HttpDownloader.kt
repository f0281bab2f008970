/*
 * Downloads a URL to a file with OkHttp on the network dispatcher, reporting through both the
 * callback and the returned Result2. requestDownload runs one blocking call, rejects transport
 * failures, non-2xx responses and missing bodies, then streams the body to savePath in 4096-byte
 * chunks while emitting percentage progress. Each failure path calls callback.onError and returns
 * that same error as Result2.Failure. On success onStart is called only after the file is written,
 * then a Success with a placeholder value is returned.
 */
package com.calviren.frame.download.downloader

import app.download.listener.DownloadCallback
import app.download.listener.DownloadRequester
import app.result.Result2
import app.util.IoUtils
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.download.constant.DownloadHttpFailureError
import com.calviren.frame.download.constant.DownloadHttpReadStreamError
import com.calviren.frame.download.constant.DownloadHttpResponseBodyNullError
import com.calviren.frame.download.constant.DownloadHttpResponseNoSuccessError
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HttpDownloader : DownloadRequester {

    /**
     * Built once on first download and reused; 20 s connect timeout, while read and write timeouts
     * of 0 mean no limit, so long downloads are not cut off.
     */
    private val okHttpClient: OkHttpClient by lazy { createClient() }
    private fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
        return builder.build()
    }

    override suspend fun requestDownload(url: String, savePath: String, callback: DownloadCallback): Result2<Any> {
        return withContext(Dispatcher.instance.networkDispatcher) {
            val request: Request = Request.Builder()
                .url(url).build()
            var response: Response? = null
            try {
                // The blocking execute runs on the network dispatcher chosen above; only
                // IOException is caught here, so other exceptions propagate to the caller.
                response = okHttpClient.newCall(request).execute()
            } catch (ioException: IOException) {
                val error = DownloadHttpFailureError(ioException)
                callback.onError(error)
                return@withContext Result2.Failure(error)
            }
            // isSuccessful means a 2xx code; the response is closed before reporting so its
            // connection is released.
            if (!response.isSuccessful) {
                val error = DownloadHttpResponseNoSuccessError(response.code)
                response.close()
                callback.onError(error)
                return@withContext Result2.Failure(error)
            }
            if (response.body == null) {
                val error = DownloadHttpResponseBodyNullError()
                callback.onError(error)
                return@withContext Result2.Failure(error)
            }
            val BUFFER_SIZE = 4096
            val buffer = ByteArray(BUFFER_SIZE)

            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                val responseBody = response.body!!
                inputStream = responseBody.byteStream()
                fos = FileOutputStream(File(savePath))
                //计算进度
                var fileRead: Long = 0
                val fileSize = responseBody.contentLength()
                var lens: Int
                while (inputStream.read(buffer).also { lens = it } > 0) {
                    fos.write(buffer, 0, lens)
                    fileRead += lens
                    // contentLength is -1 when unknown, so progress is skipped then; e.g. 2048 of
                    // 8192 bytes gives 100*2048/8192 = 25.
                    if (fileSize > 0) {
                        callback.onProgress(
                            (((100 * fileRead) / fileSize)
                                .toInt())
                        )
                    }
                }
                fos.flush()
            } catch (e: Exception) {
                val error = DownloadHttpReadStreamError(e)
                callback.onError(error)
                return@withContext Result2.Failure(error)
            } finally {
                IoUtils.closeQuietly(inputStream)
                IoUtils.closeQuietly(fos)
            }
            callback.onStart()
            Result2.Success(Any())
        }

    }

    companion object
}

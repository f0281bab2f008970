/*
 * Uploads a local file to object storage through a presigned PUT URL and returns either a public
 * URL or the object key. Both upload methods build the key, ask the config for a signed URL, then
 * make a blocking OkHttp call on the IO dispatcher. uploadFileWithProgress also wraps the body in
 * ProgressRequestBody to report percent. A signing failure is returned unchanged, and HTTP or I/O
 * failures become OSSUploadError.
 */
package com.calviren.frame.oss

import android.util.Log
import app.net.ApiUrls
import app.oss.ProgressListener
import app.oss.OssService2
import app.oss.config.OssConfig2
import app.oss.options.UploadOptions
import app.result.Result2 as Result
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.oss.constant.OSSDownloadError
import com.calviren.frame.oss.constant.OSSUploadError
import com.calviren.frame.oss.data.UploadFile
import java.io.File
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Holds only the config, and each upload builds its own OkHttpClient, so uploads share no
 * connection pool.
 */
class OssService(private val config: OssConfig2) : OssService2 {

    companion object {
        /**
         * create only constructs a new instance, so each call returns a distinct service.
         */
        @Synchronized
        fun create(config: OssConfig2): OssService2 {
            return OssService(config)
        }
    }

    override suspend fun suspendUploadFile(
        file: UploadFile,
        options: UploadOptions?
    ): Result<String> {
        val objKey = buildObjectKey(file)
        // Signing runs in the caller's context, before the switch to the IO dispatcher.
        val presignedUrl = config.getSignedUrl(objKey)
        if (presignedUrl is Result.Failure) {
            return presignedUrl
        }
        // The cast assumes that any result which is not a Failure is a Success carrying the URL.
        val url = (presignedUrl as Result.Success<String>).data
        return withContext(Dispatcher.getIoDispatcher()) {
            try {
                // This when is exhaustive, so a new UploadFile subtype needs its own branch here.
                val filePath = when (file) {
                    is UploadFile.LocalFile -> file.path
                }
                val downloadClient = OkHttpClient()
                val request = Request.Builder()
                    .url(url)
                    .put(File(filePath).asRequestBody("image/png".toMediaTypeOrNull()))
                    .build()
                // throws exception
                val response = downloadClient.newCall(request).execute()
                // Closing releases only the body; the status line is already read, so isSuccessful
                // still works after it.
                response.close()
                if (response.isSuccessful) {
                    Result.Success(
                        if (file.isPublic) {
                            "${ApiUrls.scheme}://${config.region}/$objKey"
                        } else {
                            objKey
                        }
                    )
                } else {
                    // A non-2xx response becomes a failure whose message is the status code, e.g.
                    // "403".
                    Result.Failure(OSSUploadError("${response.code}"))
                }
            } catch (e: Exception) {
                // Any exception from reading the file or from the call is logged and returned as a
                // failure rather than thrown.
                Log.e("tag_oss_upload", "suspendUploadFile, e:$e")
                Result.Failure(OSSUploadError("$e"))
            }
        }
    }

    override suspend fun downloadFile(
        remotePath: String,
        savePath: String,
        options: UploadOptions
    ): Result<String> {
        // This always returns a failure and never downloads.
        return Result.Failure(OSSDownloadError(""))
    }

    /**
     * Same flow as suspendUploadFile, except that progress callbacks run on the IO thread that
     * writes the body.
     */
    override suspend fun uploadFileWithProgress(
        file: UploadFile,
        listener: ProgressListener
    ): Result<String> {
        val objKey = buildObjectKey(file)
        val presignedUrl = config.getSignedUrl(objKey)
        if (presignedUrl is Result.Failure) {
            return presignedUrl
        }
        val url = (presignedUrl as Result.Success<String>).data
        return withContext(Dispatcher.getIoDispatcher()) {
            try {
                val filePath = when (file) {
                    is UploadFile.LocalFile -> file.path
                }
                val downloadClient = OkHttpClient()
                val requestBody = ProgressRequestBody(
                    File(filePath).asRequestBody("image/png".toMediaTypeOrNull()),
                    object : ProgressListener {
                        // Logs each percent, then passes it to the caller's listener unchanged.
                        override fun onProgress(percent: Int) {
                            Log.e("tag_oss_upload", "onProgress = $percent")
                            listener.onProgress(percent)
                        }
                    },
                )
                val request = Request.Builder()
                    .url(url)
                    .put(requestBody)
                    .build()
                // throws exception
                val response = downloadClient.newCall(request).execute()
                response.close()
                if (response.isSuccessful) {
                    Result.Success(
                        if (file.isPublic) {
                            "${ApiUrls.scheme}://${config.region}/$objKey"
                        } else {
                            objKey
                        }
                    )
                } else {
                    Result.Failure(OSSUploadError("${response.code}"))
                }
            } catch (e: Exception) {
                Log.e("tag_oss_upload", "suspendUploadFile, e:$e")
                Result.Failure(OSSUploadError("$e"))
            }
        }
    }

    /**
     * Builds dir/bucket/name.suffix. An empty fileName falls back to the current time in
     * milliseconds. The bucket segment is the endpoint when accessKey is the string "0", and
     * accessKey otherwise. E.g. dir img, accessKey k, name a and suffix png give img/k/a.png.
     */
    private fun buildObjectKey(file: UploadFile): String {
        val fileName = file.fileName.ifEmpty { System.currentTimeMillis() }
        val bucket = if ("0" == config.accessKey) {
            config.endpoint
        } else {
            config.accessKey
        }
        return "${file.fileType.dir}/$bucket/$fileName.${file.fileType.suffix}"
    }
}

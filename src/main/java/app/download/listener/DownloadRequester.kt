/*
 * Suspending request that downloads a URL to a save path and reports through a callback.
 */
package app.download.listener

import app.result.Result2

interface DownloadRequester {

    suspend fun requestDownload(
        url: String,
        savePath: String,
        callback: DownloadCallback
    ): Result2<*>

}

/*
 * Download progress callback. Only onProgress must be implemented; start and error default to
 * doing nothing.
 */
package app.download.listener

import app.result.ApiError

interface DownloadCallback {

    fun onStart() {}

    fun onProgress(progress: Int)

    fun onError(error: ApiError) {}

}

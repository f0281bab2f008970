/*
 * Download error holding the exception raised when the HTTP call itself fails.
 */
package com.calviren.frame.download.constant

import app.result.ApiError

class DownloadHttpFailureError(override val exception: Throwable?) : ApiError()

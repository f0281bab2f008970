/*
 * Download error wrapping any exception thrown while saving the response body.
 */
package com.calviren.frame.download.constant

import app.result.ApiError

class DownloadHttpReadStreamError(override val exception: Throwable?) : ApiError()

/*
 * ApiError wrapping the Throwable from a failed upload HTTP request.
 */
package com.calviren.frame.upload.constant

import app.result.ApiError

class UploadHttpFailureError(override val exception: Throwable) : ApiError()

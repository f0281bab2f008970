/*
 * ApiError carrying the Throwable thrown while reading an upload response stream.
 */
package com.calviren.frame.upload.constant

import app.result.ApiError

class UploadHttpReadStreamError(override val exception: Throwable) : ApiError()

/*
 * ApiError for an upload response that came back without a body.
 */
package com.calviren.frame.upload.constant

import app.result.ApiError

class UploadHttpResponseBodyNullError : ApiError()

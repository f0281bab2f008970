/*
 * ApiError with no fields, for an upload type that is not supported.
 */
package com.calviren.frame.upload.constant

import app.result.ApiError

class UploadUnSupportTypeError : ApiError()

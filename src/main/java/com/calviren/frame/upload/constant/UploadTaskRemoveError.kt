/*
 * ApiError that UploadService reports for a task removed before uploading.
 */
package com.calviren.frame.upload.constant

import app.result.ApiError

class UploadTaskRemoveError : ApiError()

/*
 * ApiError holding the server code of an unsuccessful upload response.
 */
package com.calviren.frame.upload.constant

import app.result.ApiError

class UploadHttpResponseNoSuccessError(override var serverCode: Int) : ApiError()

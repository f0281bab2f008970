/*
 * Download error recording the HTTP status code of an unsuccessful response.
 */
package com.calviren.frame.download.constant

import app.result.ApiError

class DownloadHttpResponseNoSuccessError(override var serverCode: Int) : ApiError()

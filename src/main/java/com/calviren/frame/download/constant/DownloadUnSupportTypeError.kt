/*
 * Another ApiError subtype with no added fields or behavior.
 */
package com.calviren.frame.download.constant

import app.result.ApiError

class DownloadUnSupportTypeError(): ApiError()

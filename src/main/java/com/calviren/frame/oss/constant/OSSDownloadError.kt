package com.calviren.frame.oss.constant

import app.result.ApiError

/**
 * OSS下载错误信息
 */
class OSSDownloadError(override val msg: String) : ApiError()

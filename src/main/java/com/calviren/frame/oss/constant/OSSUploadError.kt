package com.calviren.frame.oss.constant

import app.result.ApiError

/**
 * OSS上传错误信息
 */
class OSSUploadError(override val msg: String) : ApiError()

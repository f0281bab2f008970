package com.calviren.frame.media.constant

import app.result.ApiError

/**
 * 错误:语音通道已经存在
 */
class HasJoinChannel:ApiError()

package com.calviren.frame.media.constant

import app.result.ApiError

/**
 * 错误:语音通道的通道号为空
 */
class MediaChannelNameNull:ApiError()

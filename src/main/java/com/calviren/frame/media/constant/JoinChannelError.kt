package com.calviren.frame.media.constant

import app.result.ApiError

/**
 * 加入Channel失败
 */
class JoinChannelError(override val msg: String):ApiError()

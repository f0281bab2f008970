package com.calviren.frame.media.constant

import app.result.ApiError

/**
 * 加入Channel:roomId为null
 */
class JoinChannelRoomIdNull:ApiError()

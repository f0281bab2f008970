package com.calviren.misu.message.match.constant

import app.result.ApiError

/**
 * 必须设置tags
 */
class ChatMatchMustSetTags: ApiError()

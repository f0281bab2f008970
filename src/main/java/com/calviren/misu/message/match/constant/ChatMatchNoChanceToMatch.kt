package com.calviren.misu.message.match.constant

import app.result.ApiError

/**
 * 无匹配次数
 */
class ChatMatchNoChanceToMatch: ApiError()

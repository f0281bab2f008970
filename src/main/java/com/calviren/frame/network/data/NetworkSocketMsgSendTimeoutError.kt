package com.calviren.frame.network.data

import app.result.ApiError

/**
 * 功能：
 * 超时的message
 */
class NetworkSocketMsgSendTimeoutError : ApiError(code = 1000)

package com.calviren.frame.network.data

import app.result.ApiError

/**
 * 功能：
 * 普通message错误
 */

class NetworkSocketMsgSendFailedError : ApiError(code = 1002)

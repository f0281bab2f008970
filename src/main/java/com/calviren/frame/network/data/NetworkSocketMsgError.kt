package com.calviren.frame.network.data

import app.result.ApiError

/**
 * 功能：
 * 超时的message，该类型message socket主动回调 callback
 */
class NetworkSocketMsgError : ApiError(code = 1001)

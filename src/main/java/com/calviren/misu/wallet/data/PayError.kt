package com.calviren.misu.wallet.data

import app.result.ApiError

/**
 * 支付错误提示
 */
class PayError(code: Int) : ApiError(code = code)

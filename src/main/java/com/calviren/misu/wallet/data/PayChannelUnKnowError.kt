package com.calviren.misu.wallet.data

import app.result.ApiError

/**
 * 支付渠道未知
 */
class PayChannelUnKnowError : ApiError()

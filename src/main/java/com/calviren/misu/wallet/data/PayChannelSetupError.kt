package com.calviren.misu.wallet.data

import androidx.annotation.StringRes
import app.result.ApiError

/**
 * 支付渠道配置错误提示
 */
class PayChannelSetupError(@StringRes msg: Int) : ApiError(msgRes = msg)

package com.calviren.misu.wallet.data

import androidx.annotation.StringRes
import app.result.ApiError

/**
 * 支付错误提示
 */
class PayError(@StringRes msg: Int) : ApiError(msgRes = msg)

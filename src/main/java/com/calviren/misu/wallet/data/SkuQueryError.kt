package com.calviren.misu.wallet.data

import androidx.annotation.StringRes
import app.result.ApiError

/**
 * sku信息查询错误提示
 */
class SkuQueryError(@StringRes msg: Int) : ApiError(msgRes = msg)

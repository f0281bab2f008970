package com.calviren.misu.store.data

import app.resource.ResourceUtils
import app.result.ApiError
import com.calviren.misu.store.export.R

/**
 * 已过期异常
 */
class GoodExpiredError(
    val goodName: String
) : ApiError(
    ResourceUtils.getString(R.string.store_expire, goodName)
)

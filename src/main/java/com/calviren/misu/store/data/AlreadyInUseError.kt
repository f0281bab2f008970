package com.calviren.misu.store.data

import app.resource.ResourceUtils
import app.result.ApiError
import com.calviren.misu.store.export.R

/**
 * 正在使用
 */
class AlreadyInUseError(
    val goodName: String
) : ApiError(
    ResourceUtils.getString(R.string.store_already_in_use, goodName)
)

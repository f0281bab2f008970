/*
 * An ApiError with the banned message and the user-banned code, plus caller-supplied data.
 */
package com.calviren.misu.error

import app.resource.ResourceUtils
import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.R

class UserBannedError(data: Any?) :
    ApiError(ResourceUtils.getString(R.string.common_banned), ServerCode.USER_BANNED.code, data = data)

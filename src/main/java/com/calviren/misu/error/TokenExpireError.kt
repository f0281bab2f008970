/*
 * An ApiError pairing the token-expired message with the server's token-expire code.
 */
package com.calviren.misu.error

import app.resource.ResourceUtils
import app.result.ApiError
import com.calviren.frame.network.data.ServerCode
import com.calviren.misu.R

class TokenExpireError : ApiError(
    ResourceUtils.getString(R.string.common_token_expire),
    ServerCode.TOKEN_EXPIRE.code
)

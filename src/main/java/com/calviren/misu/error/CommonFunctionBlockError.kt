/*
 * Maps the server's function-block code to an ApiError that carries data.
 */
package com.calviren.misu.error

import app.result.ApiError
import com.calviren.frame.network.data.ServerCode

class CommonFunctionBlockError(data: Any?) :
    ApiError(code = ServerCode.FUNCTION_BLOCK.code, data = data)

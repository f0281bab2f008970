/*
 * ApiError subtype that passes code 1003 to the ApiError constructor.
 */
package com.calviren.frame.network.data

import app.result.ApiError

class NetworkSocketDisconnectError : ApiError(code = 1003)

/*
 * ApiError subtype using default arguments, distinguished only by its class.
 */
package com.calviren.frame.network.data

import app.result.ApiError

class NetworkSocketRequestNullError : ApiError()

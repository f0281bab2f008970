/*
 * ApiError subtype with default arguments, recognised only by its class.
 */
package com.calviren.frame.network.data

import app.result.ApiError

class NetworkSocketEmptyCallError : ApiError()

/*
 * ApiError subtype built with default arguments, distinguished only by class.
 */
package com.calviren.frame.network.data

import app.result.ApiError

class NetworkResDataNullError : ApiError()

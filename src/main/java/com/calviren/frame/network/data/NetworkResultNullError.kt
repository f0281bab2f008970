/*
 * ApiError subtype with default constructor arguments, identified only by class.
 */
package com.calviren.frame.network.data

import app.result.ApiError

class NetworkResultNullError : ApiError()

/*
 * ApiError subtype with default arguments; callers tell it apart by type.
 */
package com.calviren.frame.network.data

import app.result.ApiError

class NetworkResJsonParseError : ApiError()

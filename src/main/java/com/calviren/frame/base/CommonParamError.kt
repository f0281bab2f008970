/*
 * ApiError subtype overriding msg with a constructor value, empty by default.
 */
package com.calviren.frame.base

import app.result.ApiError

class CommonParamError(override val msg: String = "") : ApiError()

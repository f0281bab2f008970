/*
 * ApiError subtype that exposes its causing Throwable through the overridden exception property.
 */
package com.calviren.frame.base

import app.result.ApiError

class NetworkHttpResBodyNullError(override val exception: Throwable) : ApiError()

package com.calviren.frame.base

import app.result.ApiError

/**
 * ApiError subtype that exposes its causing Throwable through the overridden exception property.
 */
class NetworkHttpStatusNoSuccessError(override val exception: Throwable) : ApiError()

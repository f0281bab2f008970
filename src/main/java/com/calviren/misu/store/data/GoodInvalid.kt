package com.calviren.misu.store.data

import app.result.ApiError

/**
 * 失效
 */
class GoodInvalid : ApiError()

/*
 * An ApiError subclass with no message, told apart by its type.
 */
package com.calviren.misu.store.data

import app.result.ApiError

class GoodAlreadySold : ApiError()

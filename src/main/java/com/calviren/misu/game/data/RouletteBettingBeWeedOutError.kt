/*
 * An ApiError subclass with no arguments, distinguished only by its type.
 */
package com.calviren.misu.game.data

import app.result.ApiError

class RouletteBettingBeWeedOutError : ApiError()

/*
 * A distinct ApiError type for a closed game; it adds no members.
 */
package com.calviren.misu.game.data

import app.result.ApiError

class RouletteGameCloseError : ApiError()

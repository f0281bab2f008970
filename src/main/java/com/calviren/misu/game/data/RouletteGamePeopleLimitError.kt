/*
 * A distinct ApiError type for the people limit; it adds no members.
 */
package com.calviren.misu.game.data

import app.result.ApiError

class RouletteGamePeopleLimitError : ApiError()

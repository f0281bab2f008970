/*
 * An error with no message of its own, built through ApiError's no-argument constructor.
 */
package com.calviren.misu.gift.data

import app.result.ApiError

class GiftLocalGiftsEmptyError : ApiError()

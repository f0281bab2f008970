/*
 * Declares an ApiError subtype built with the no-argument ApiError constructor and adding no
 * members.
 */
package com.calviren.misu.room.data

import app.result.ApiError

class RoomMicSeatOperateInvalidError : ApiError()

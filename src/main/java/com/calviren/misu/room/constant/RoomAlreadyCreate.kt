/*
 * An ApiError that carries the id of a room that already exists, so the create screen can open
 * that room.
 */
package com.calviren.misu.room.constant

import app.result.ApiError

class RoomAlreadyCreate(var roomId: Long? = null) : ApiError()

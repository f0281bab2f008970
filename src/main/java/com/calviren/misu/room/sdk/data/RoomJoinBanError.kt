/*
 * API error whose message is the room_kick_out_tip string, read from resources when the object is
 * built.
 */
package com.calviren.misu.room.sdk.data

import com.calviren.misu.room.R

import app.result.ApiError
import app.resource.ResourceUtils

class RoomJoinBanError : ApiError(ResourceUtils.getString(R.string.room_kick_out_tip))

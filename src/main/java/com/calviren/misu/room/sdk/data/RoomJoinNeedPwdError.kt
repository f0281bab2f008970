/*
 * API error carrying the room_enter_room_password string, which is looked up at construction.
 */
package com.calviren.misu.room.sdk.data

import com.calviren.misu.room.R

import app.result.ApiError
import app.resource.ResourceUtils

class RoomJoinNeedPwdError : ApiError(ResourceUtils.getString(R.string.room_enter_room_password))

/*
 * API error whose message formats the room_wrong_pwd string with count as its argument.
 */
package com.calviren.misu.room.sdk.data

import com.calviren.misu.room.R

import app.result.ApiError
import app.resource.ResourceUtils

class RoomJoinPwdError(count: Int) :
    ApiError(ResourceUtils.getString(R.string.room_wrong_pwd, count))

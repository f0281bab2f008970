/*
 * API error carrying the room_pwd_no_change string, which is looked up each time one is built.
 */
package com.calviren.misu.room.sdk.data

import com.calviren.misu.room.R

import app.result.ApiError
import app.resource.ResourceUtils

class RoomJoinPwdRetryLimitError :
    ApiError(ResourceUtils.getString(R.string.room_pwd_no_change))

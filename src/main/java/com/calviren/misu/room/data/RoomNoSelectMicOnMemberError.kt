/*
 * Declares an ApiError subtype that passes R.string.room_no_select_mic_on_member, run through
 * res2String, to ApiError on each construction.
 */
package com.calviren.misu.room.data

import com.calviren.misu.room.export.R

import app.result.ApiError
import com.app.base.util.resource.res2String

class RoomNoSelectMicOnMemberError : ApiError(R.string.room_no_select_mic_on_member.res2String())

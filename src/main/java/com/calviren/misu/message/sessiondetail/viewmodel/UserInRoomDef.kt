package com.calviren.misu.message.sessiondetail.viewmodel

import app.network.model.ApiResponse
import app.profile.dto.GetUserInRoomResult
import app.result.Result2
import profile.module.ProfileModule

/**
 * Returns whatever ProfileModule.getUserInRoom yields for toUid, typed as the user-in-room
 * response.
 */
suspend fun getUserInRoomDef(toUid: Long): Result2<ApiResponse<GetUserInRoomResult>> {
    return ProfileModule.getUserInRoom(toUid)
}

/*
 * Requests a user's photo list through profileHttpService, sending 0 instead of the signed-in
 * user's own uid.
 */
package com.calviren.misu.profile.viewmodel

import app.network.model.ApiResponse
import app.result.Result2
import profile.module.ProfileModule
import app.profile.dto.GetPhotoListRequest
import com.calviren.misu.profile.data.PhotoListResult

suspend fun ProfileViewModel.fetchUserPhotoList(uid: Long): Result2<ApiResponse<PhotoListResult>> {
    val requestUid = when (uid) {
        ProfileModule.getCachedUid() -> 0L // 当前登录用户传0
        else -> uid
    }
    return profileHttpService.getImageList(
        GetPhotoListRequest(
            0,
            uid = requestUid
        )
    )
}

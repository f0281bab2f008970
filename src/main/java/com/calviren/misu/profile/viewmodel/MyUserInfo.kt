/*
 * Fetches the signed-in user's info by cached uid and forwards the outcome to updatedUserLiveData.
 */
package com.calviren.misu.profile.viewmodel

import app.result.Result2
import profile.module.ProfileModule

suspend fun ProfileViewModel.loadMyUserInfo() {
    val result = ProfileModule.getUserInfoByUid(ProfileModule.getCachedUid(), false)
    if (result is Result2.Success) {
        updateLiveData(updatedUserLiveData, Result2.Success(result.data))
    } else if (result is Result2.Failure) {
        updateLiveData(updatedUserLiveData, Result2.Failure(result.error))
    }
}

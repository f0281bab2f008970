/*
 * Loads a profile into profileState, using the own-profile call when uid equals the cached uid; a
 * failed result leaves the state untouched.
 */
package com.calviren.misu.profile.viewmodel

import app.result.Result2
import profile.module.ProfileModule

suspend fun ProfileViewModel.loadCoupleInfo(uid: Long) {
    val result = if (uid != ProfileModule.getCachedUid()) {
        ProfileModule.getUserDetail(uid)
    } else {
        ProfileModule.getMyProfile()
    }
    if (result is Result2.Success) {
        updateLiveData(profileState, result.data)
    }
}

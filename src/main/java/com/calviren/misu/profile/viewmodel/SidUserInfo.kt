/*
 * Looks up a user by short id and posts the outcome to followLiveData as either success or
 * failure.
 */
package com.calviren.misu.profile.viewmodel

import app.result.Result2
import com.calviren.frame.network.data.NetworkResultNullError

suspend fun ProfileViewModel.loadSidUserInfo(sid: Long) {
    when (val result = profileHttpService.getUserInfoByShortId(sid)) {
        is Result2.Success -> {
            result.data.data?.let {
                updateLiveData(followLiveData, Result2.Success(it))
            } ?: kotlin.run {
                updateLiveData(followLiveData, Result2.Failure(NetworkResultNullError()))
            }
        }
        is Result2.Failure -> updateLiveData(followLiveData, Result2.Failure(result.error))
    }
}

/*
 * Looks up a user by the given id and posts the outcome to coupleLiveData as either success or
 * failure.
 */
package com.calviren.misu.profile.viewmodel

import app.result.Result2
import com.calviren.frame.network.data.NetworkResultNullError

suspend fun ProfileViewModel.loadIdUserInfo(id: Long) {
    when (val result = profileHttpService.getUserInfoByGoodOrShortId(id)) {
        is Result2.Success -> {
            result.data.data?.let {
                updateLiveData(coupleLiveData, Result2.Success(it))
            } ?: kotlin.run {
                updateLiveData(coupleLiveData, Result2.Failure(NetworkResultNullError()))
            }
        }
        is Result2.Failure -> updateLiveData(coupleLiveData, Result2.Failure(result.error))
    }
}

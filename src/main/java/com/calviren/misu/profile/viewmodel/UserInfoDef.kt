/*
 * Forwards uid to ProfileModule.getUserInfoByUid and returns its user info result unchanged.
 */
package com.calviren.misu.profile.viewmodel

import app.result.Result2
import profile.module.ProfileModule
import com.calviren.misu.profile.data.UserInfo

suspend fun fetchUserInfo(uid: Long): Result2<UserInfo> {
    return ProfileModule.getUserInfoByUid(uid)
}

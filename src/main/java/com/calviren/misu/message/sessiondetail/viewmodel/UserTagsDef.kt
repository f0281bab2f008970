/*
 * Returns the user's labels from ProfileModule.getDecorateItems for toUid, passing the result
 * through unchanged.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import app.profile.label.UserLabel
import app.result.Result2
import profile.module.ProfileModule

suspend fun getUserTagsDef(toUid: Long): Result2<List<UserLabel>> {
    return ProfileModule.getDecorateItems(toUid)
}

/*
 * Returns the decorate items that ProfileModule gives for uid as a list of user labels.
 */
package com.calviren.misu.profile.viewmodel

import app.result.Result2
import profile.module.ProfileModule
import app.profile.label.UserLabel

suspend fun fetchUserTags(uid: Long): Result2<List<UserLabel>> {
    return ProfileModule.getDecorateItems(uid)
}

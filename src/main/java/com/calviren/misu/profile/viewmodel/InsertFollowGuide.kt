/*
 * Stores a follow-guide row for roomId in the app database, stamped with server time and the
 * cached uid.
 */
package com.calviren.misu.profile.viewmodel

import profile.module.ProfileModule
import follow.guide.db.FollowGuideEntity
import com.calviren.misu.App

fun insertFollowGuide(roomId: Long) {
    App.getInstance().database.followGuideDao().insert(
        FollowGuideEntity(roomId, App.getInstance().getServerTimeMillis(),
            ProfileModule.getCachedUid()))
}

/*
 * Holds whether a live show ended for an owner uid, plus mutable profile and follow fields.
 */
package app.live.status

import com.calviren.misu.profile.data.UserInfo

data class LiveOverStatus(
        val isLiveEnd: Boolean,
        val ownerUid: Long,
        var ownerUserInfo: UserInfo? = null,
        var isFollowOwner: Boolean = false,
)

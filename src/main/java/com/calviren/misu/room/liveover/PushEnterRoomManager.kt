/*
 * Checks whether a room's live has ended by fetching that room's user state. When it has ended, it
 * also loads the owner's profile and follow status for the live-over screen.
 */
package com.calviren.misu.room.liveover

import app.follow.FollowModule
import app.live.status.LiveOverStatus
import app.result.ApiError
import app.result.Result2
import app.room.RoomModule
import profile.module.ProfileModule

object PushEnterRoomManager {
    suspend fun getLiveOverResult(roomId: Long): Result2<LiveOverStatus> {
        val wpContent = RoomModule.fetchUserStates(setOf(roomId), true)
        val it = if (wpContent is Result2.Success) {
            wpContent.data.get(roomId)
        } else {
            null
        }
        //没拿到要直接返回失败
        if (it == null)
            // A failed fetch, or a missing entry for this roomId, ends the call as a failure.
            return Result2.Failure(ApiError())

        //如果还在直播中就直接返回
        if (it.memberCount > 0)
            // Any positive member count means the room is still live, so only the owner is
            // returned.
            return Result2.Success(LiveOverStatus(false, it.owner))
        // When getOrNull gives null, info stays null and the follow flag becomes false, so the
        // result is still a Success.
        val info = ProfileModule.getUserInfoByUid(it.owner, false).getOrNull()
        val isFollow = FollowModule.isFollowing(it.owner).getOrNull()

        return Result2.Success(LiveOverStatus(true, it.owner, info, isFollow == true))
    }
}

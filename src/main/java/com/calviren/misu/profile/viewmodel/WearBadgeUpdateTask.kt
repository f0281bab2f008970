/*
 * Sends one badge-wear update built from the first five list positions, then posts the server's
 * boolean, or false on null data or any non-success, to the given LiveData.
 */
package com.calviren.misu.profile.viewmodel

import androidx.lifecycle.LiveData
import app.result.Result2
import com.calviren.misu.profile.badge.BadgeData
import com.calviren.misu.profile.badge.UpdateUserBadgeRequest

/**
 * 批量更新徽章佩戴
 *
 * 构建请求列表并调用 updateUserBadge，根据结果向外部 LiveData 发布状态（true/false）。
 */
class WearBadgeUpdateTask(
    private val badgeList: List<BadgeData>,
    private val ownerVm: ProfileViewModel,
    private val badgeWearLiveData: LiveData<Boolean>
) {
    suspend fun run() {
        val requestList = mutableListOf<UpdateUserBadgeRequest>()
        // A badge's list index becomes its slot and missing or zero-id badges are skipped, so ids
        // [7, 0, 9] send 7 at slot 0 and 9 at slot 2.
        for (index in 0 until 5) {
            val badge = badgeList.getOrNull(index)
            if (badge != null && badge.badgeId != 0L) {
                requestList.add(UpdateUserBadgeRequest(badge.badgeId, index))
            }
        }

        val badgeWearStatergy = ownerVm.profileHttpService.updateUserBadge(requestList)
        if (badgeWearStatergy is Result2.Success) {
            val status = badgeWearStatergy.data.data
            if (status != null) {
                ownerVm.postToLiveData(badgeWearLiveData, status)
            } else {
                ownerVm.postToLiveData(badgeWearLiveData, false)
            }
        } else {
            ownerVm.postToLiveData(badgeWearLiveData, false)
        }
    }
}

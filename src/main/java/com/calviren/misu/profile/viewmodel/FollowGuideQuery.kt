/*
 * Reads the cached user's follow-guide row for one room from the app database on the calling
 * thread, then has the owning view model post it, null included, to the given LiveData.
 */
package com.calviren.misu.profile.viewmodel

import androidx.lifecycle.LiveData
import profile.module.ProfileModule
import follow.guide.db.FollowGuideEntity
import com.calviren.misu.App

/**
 * 查询本地关注引导记录
 *
 * 按房间 ID 和当前用户查询本地记录，并将结果发布到外部传入的 LiveData。
 */
class FollowGuideQuery(
    private val ownerVm: ProfileViewModel,
    private val liveData: LiveData<FollowGuideEntity?>,
    private val roomId: Long
) {
    fun run() {
        val data = App.instance.database
            .followGuideDao()
            .getFollowGuide(ProfileModule.getCachedUid(), roomId)
        ownerVm.postToLiveData(liveData, data)
    }
}

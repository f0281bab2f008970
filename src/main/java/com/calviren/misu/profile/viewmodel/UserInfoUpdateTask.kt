/*
 * Sets fields only on a copy of userInfo and hands that copy to saveUserInfo; upload results are
 * shared through the view model's requestedUids map, keyed by local path, which later steps read
 * back to fill the avatar and photo wall.
 */
package com.calviren.misu.profile.viewmodel

import app.profile.data.ProfileEditPhotoItemData
import app.result.Result2
import com.calviren.frame.data.json.toJson
import com.calviren.misu.profile.data.ProfileFilePartlyUploadError
import com.calviren.misu.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 用户信息保存（包含照片墙上传逻辑）
 *
 * 并发上传新选择的本地图片，全部成功后保存用户信息，否则发布部分上传失败的结果。
 */
class UserInfoUpdateTask(
    private val userInfo: UserInfo,
    private val model: ProfileViewModel,
    private val avatarFilePath: String?,
    private val photoWallDataList: List<ProfileEditPhotoItemData>?
) {
    suspend fun run(scope: CoroutineScope) {
        val userInfoCopy = userInfo.copy()
        val newChanged = model.filterUploadPhotos(avatarFilePath, photoWallDataList)
        // With nothing new to upload, only items that already have a URL are kept in the saved
        // wall.
        if (newChanged.isEmpty()) {
            val uploadedUrls = mutableListOf<String>()
            photoWallDataList?.forEach {
                val photoUrl = it.photoUrl
                if (photoUrl != null) {
                    uploadedUrls.add(photoUrl)
                }
            }
            userInfoCopy.photoWall = uploadedUrls.toJson() ?: ""
            model.saveUserInfo(userInfoCopy)
            return
        }

        // One async per path in the caller's scope; awaiting in order keeps results index-aligned
        // with newChanged.
        val requestJobs = newChanged.map { path ->
            scope.async {
                PhotoWallUploadTask(path).run()
            }
        }
        val results: List<Result2<String>> = requestJobs.map { it.await() }

        var successCount = 0
        // Successful URLs are recorded even when other uploads fail, so the map keeps entries from
        // a round that ends in failure.
        results.forEachIndexed { index, result ->
            val path = newChanged[index]
            if (result is Result2.Success) {
                successCount += 1
                model.requestedUids[path] = result.data
            }
        }

        if (successCount == newChanged.size) {
            val newAvatarUrl = avatarFilePath?.let { model.requestedUids[it] }
            if (newAvatarUrl != null) {
                userInfoCopy.url = newAvatarUrl
            }

            val newWallUidList = mutableListOf<String>()
            // Items lacking a URL take one from the map by local path and are updated in place;
            // items with no matching entry are left out.
            photoWallDataList?.forEach { target ->
                val photoUrl = target.photoUrl
                if (photoUrl == null) {
                    val newUid = target.photoPath?.let { model.requestedUids[it] }
                    if (newUid != null) {
                        target.photoUrl = newUid
                        newWallUidList.add(newUid)
                    }
                } else {
                    newWallUidList.add(photoUrl)
                }
            }
            // An empty list leaves the copy's previous photoWall in place rather than clearing it.
            if (newWallUidList.isNotEmpty()) {
                userInfoCopy.photoWall = newWallUidList.toJson() ?: ""
            }

            model.saveUserInfo(userInfoCopy)

        } else {
            model.postToLiveData(model.userInfo, Result2.Failure(ProfileFilePartlyUploadError()))
        }
    }
}

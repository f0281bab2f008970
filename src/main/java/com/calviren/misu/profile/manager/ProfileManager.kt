/*
 * Implements the profile repository. It keeps the own user's profile in memory and mirrors it as
 * JSON in AppPref, caches other users' profiles in a size- and time-limited LRU cache, and wraps
 * the user HTTP API. Most suspend calls unwrap the ApiResponse envelope: a Success whose data is
 * null becomes a Failure with CommonDataNullError, and Failures pass through unchanged.
 * fetchUserInfo and getUserInfoMap read from the same cache, and only fetchUserInfo writes to it;
 * clear resets the saved own profile and family state. refresh starts a background download of the
 * video guide file.
 */
package com.calviren.misu.profile.manager

import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.fromJson
import com.calviren.frame.data.json.toJson
import com.calviren.frame.download.task.Task
import com.calviren.frame.storage.cache.TimeoutLruCache
import com.calviren.frame.storage.file.FilePath
import com.calviren.frame.storage.sp.AppPref
import com.calviren.misu.App
import com.calviren.misu.profile.data.PhotoListResult
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.dot.getFamilyDot
import com.calviren.misu.profile.family.familyManager
import com.calviren.misu.profile.photo.dialog.VideoGuideDialog
import app.util.getModel
import app.util.FileUtils
import app.util.FormatUtils
import app.user.api.UserApi
import app.profile.dto.CoupleDataResult
import app.profile.dto.CoupleRequest
import app.profile.dto.DelPhotoListRequest
import app.profile.dto.GetUserInRoomResult
import app.profile.dto.LatestPhotoRequest
import app.profile.dto.ReportUserPhoneModelRequest
import app.profile.dto.SellCoinRequest
import app.profile.dto.VerifyMembersRequest
import app.profile.dto.VerifyMembersResult
import app.profile.label.UserLabel
import app.network.model.ApiResponse
import app.result.ApiError
import app.result.Result2
import app.download.event.TaskListener
import app.log.Logger2
import follow.guide.db.FollowGuideEntity
import profile.repository.ProfileRepository
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal class ProfileManager : ProfileRepository, CoroutineScope {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, and the class
     * exposes this scope's context as its own CoroutineScope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.getSingleBgDispatcher())
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val profileHttpService by lazy {
        App.getInstance().networkService.create(UserApi::class.java)
    }

    /**
     * Keys are uids, so each user has at most one entry, and a later fetch overwrites the earlier
     * one.
     */
    private val userInfoCache by lazy {
        TimeoutLruCache<Long, UserInfo>(200, 10 * 60 * 1000L)    // 缓存10分钟，容量200个
    }

    /**
     * Loaded from AppPref when the manager is constructed, so the saved profile is available
     * before any network call; it is null when nothing has been saved.
     */
    private var currentUserInfo: UserInfo? = restoreUserInfo()

    /**
     * Memory is updated first, then persisted; if serialization yields null, the stored JSON keeps
     * its previous value.
     */
    override fun saveUserInfo(userInfo: UserInfo) {
        currentUserInfo = userInfo
        saveUserInfo()
    }

    override fun getSelfUserInfo() = currentUserInfo

    /**
     * fetchUserInfo and getUserInfoMap compare against this uid to skip the cache for the own
     * user.
     */
    override fun getLoginUid(): Long {
        return AppPref.cachedUid
    }

    override fun getCachedUserInfo(uid: Long): UserInfo? {
        return userInfoCache.get(uid)
    }

    override suspend fun getUserLabels(uid: Long): Result2<List<UserLabel>> {
        val result = profileHttpService.getUserLabelConfig(uid)
        Logger2.log("tag_profile_tags", "getUserAllTags", result)

        // Labels are flattened across all classes, keeping only those whose labelId appears in
        // that same class's selectLabels. For example, a class with labels 1, 2 and 3 and
        // selectLabels [2] contributes only label 2. Output order follows the class order, then
        // the label order.
        return when (result) {
            is Result2.Success -> result.data.data?.let { data -> Result2.Success(
                data.labelClasses.asSequence()
                    .flatMap { labelClass ->
                        labelClass.labels
                            .filter { labelClass.selectLabels.contains(it.labelId) }
                    }.toList()
            ) } ?: Result2.Failure(CommonDataNullError())
            is Result2.Failure -> result
        }
    }

    /**
     * 下载视频引导文件，已存在则跳过
     *
     */
    override fun refresh() {
        // The directory path ends with separators, so the file names below are appended directly.
        val dirPath = "${FilePath.instance.photoVideoGuidePath}${File.separator}${File.separator}"
        FileUtils.createDir(dirPath)
        val videoUrl = VideoGuideDialog.getVideoUrl()
        // The file name is the MD5 of the URL, so a different guide URL produces a different file,
        // and the existence check below only matches the current URL.
        val fileName = FormatUtils.md5(videoUrl)
        val filePath = "$dirPath$fileName.mp4"
        val tempFilePath = "$dirPath$fileName.temp"

        val targetFile = File(filePath)
        // The final .mp4 name appears only after a completed download has been renamed from .temp,
        // so its presence means a finished file.
        if (targetFile.exists()) {
            return
        }

        val tempFile = File(tempFilePath)
        val task = Task(fileName, videoUrl, tempFilePath)
        task.listeners.add(object : TaskListener {
            override fun onComplete(task: Task) {
                super.onComplete(task)
                // The download writes into the .temp file; renaming it exposes the video under the
                // final name only once it is complete.
                tempFile.renameTo(targetFile)
            }

            override fun onError(task: Task, error: ApiError) {
                super.onError(task, error)
                // Both files are removed on error, so a later refresh starts a fresh download.
                tempFile.delete()
                targetFile.delete()
            }
        })
        App.getInstance().downloadService.addTask(task)
    }

    override fun clear() {
        // An empty string is what restoreUserInfo treats as "no saved profile". The other-user
        // cache is not touched here.
        AppPref.userInfo = ""
        currentUserInfo = null
        getFamilyDot().setDotVisible(false)
        familyManager.familyInfo = null
    }

    override fun getSelfUid(): Long {
        return AppPref.sid
    }

    override suspend fun getPhotoList(limit: Int): Result2<PhotoListResult> {
        return when (val result = profileHttpService.getCpPhotoList(LatestPhotoRequest(limit))) {
            is Result2.Success -> result.data.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
            is Result2.Failure -> result
        }
    }

    override suspend fun getUserInRoom(uid: Long): Result2<ApiResponse<GetUserInRoomResult>> {
        return profileHttpService.getUserInRoom(mutableListOf(uid))
    }

    override suspend fun getUserCard(uid: Long): Result2<CoupleDataResult> {
        return when (val result = profileHttpService.getVisitorCpInfo(CoupleRequest(uid))) {
            is Result2.Success -> result.data.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
            is Result2.Failure -> result
        }
    }

    override suspend fun fetchUserInfo(uid: Long, useCache: Boolean): Result2<UserInfo> {
        // When useCache is false, the network is always queried and the result replaces any cached
        // entry.
        if (useCache && uid != getLoginUid()) {
            // 从缓存中获取用户数据，自己的数据存储到share preference，无需查缓存
            val cachedInfo = userInfoCache.get(uid)
            if (cachedInfo != null) {
                return Result2.Success(cachedInfo)
            }
        }

        return when (val result = profileHttpService.getUserInfoByUid(uid)) {
            is Result2.Success -> {
                result.data.data?.let {
                    // Every successful fetch is cached, including one for the login uid, although
                    // later reads for that uid skip the cache.
                    userInfoCache[uid] = it
                    Result2.Success(it)
                } ?: Result2.Failure(CommonDataNullError())
            }
            is Result2.Failure -> {
                result
            }
        }
    }

    override suspend fun fetchAll(): Result2<ApiResponse<VerifyMembersResult>> {
        return profileHttpService.getVerifyMembers(VerifyMembersRequest(1, 1))
    }

    override suspend fun fetchCurrentUser(): Result2<CoupleDataResult> {
        return when (val result = profileHttpService.getMasterCpInfo()) {
            is Result2.Success -> result.data.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
            is Result2.Failure -> result
        }
    }

    override suspend fun deletePhoto(photoId: Long): Boolean {
        val result = profileHttpService.deleteImage(DelPhotoListRequest(mutableListOf(photoId)))
        return result is Result2.Success
    }

    override suspend fun getUserInfoMap(uidList: Set<Long>, useCache: Boolean): Result2<Map<Long, UserInfo>> {
        val resultMap = hashMapOf<Long, UserInfo>()
        // Starts with every requested uid; cache hits are removed, and whatever remains is
        // fetched. For example, {1, 2, self} with only 1 cached requests [2, self].
        val dataList = uidList.toMutableList()
        if (useCache) {
            // 已经有缓存了，不需要再次获取
            uidList.forEach {
                if (it == this.getLoginUid()) {
                    return@forEach
                }
                val userInfo = userInfoCache.get(it)
                if (userInfo != null) {
                    resultMap[it] = userInfo
                    dataList.remove(it)
                }
            }
        }

        if (dataList.isEmpty()) {
            return Result2.Success(resultMap)
        }
        val result = profileHttpService.getUserInfoListByUid(dataList)
        // A network failure is not propagated: the result is still a Success holding only the
        // cached entries. Fetched profiles are returned but not written to the cache.
        if (result is Result2.Success) {
            result.data.data?.forEach {
                resultMap[it.uid] = it.userInfo
            }
        }
        return Result2.Success(resultMap)
    }

    override suspend fun reportPhoneModel(scene: Int): Result2<Any> {
        // The response payload is discarded; callers only learn success or the failure.
        return when (val result = profileHttpService.reportPhoneModel(ReportUserPhoneModelRequest(getModel(), scene))) {
            is Result2.Success -> Result2.Success(Any())
            is Result2.Failure -> result
        }
    }

    override suspend fun sellCoin(buyer: Long, coinAmount: Int): Result2<Any> {
        // The current time is sent with each request, so two sells of the same amount to the same buyer
        // still differ.
        return when (val result = profileHttpService.sellCoin(SellCoinRequest(buyer, coinAmount, System.currentTimeMillis()))) {
            is Result2.Success -> Result2.Success(Any())
            is Result2.Failure -> result
        }
    }

    override suspend fun fetchState(uid: Long, targetUid: Long): FollowGuideEntity? {
        // Reads the follow-guide row from the local database; no network request is made.
        return App.getInstance().database.followGuideDao().getFollowGuide(uid, targetUid)
    }

    private fun saveUserInfo() {
        // If currentUserInfo is null or cannot be serialized, the previous stored JSON stays.
        val json = currentUserInfo.toJson()
        if (json != null) {
            AppPref.userInfo = json
        }
    }

    private fun restoreUserInfo(): UserInfo? {
        val jsonStr = AppPref.userInfo
        // An empty string means nothing was saved, and the parse is skipped.
        return if (jsonStr.isNotEmpty()) jsonStr.fromJson(UserInfo::class.java) else null
    }
}

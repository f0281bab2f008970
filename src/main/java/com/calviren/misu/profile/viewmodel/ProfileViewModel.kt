/*
 * Backs a user profile screen: each public method launches a coroutine on scope, calls the UserApi
 * held in profileHttpService or a module lookup, and posts the outcome to a LiveData. Several
 * fields are exposed twice, once under the repository name and once through a getter alias that
 * returns the same object, so a post through either name reaches observers of both. loadProfile is
 * the main path: it fetches user info, tags and photos concurrently, builds an ordered list of
 * ProfileBaseData sections, sets the EntranceHolder target count, then adds goods and gift wall
 * sections and posts the list once. Methods that return LiveData create a new
 * MutableResultLiveData per call, so each caller observes only its own request.
 */
package com.calviren.misu.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import gift.GiftModule
import app.gift.model.UserGiftInfo
import profile.module.ProfileModule
import app.user.api.UserApi
import app.profile.dto.ClubManageRequest
import app.profile.dto.ClubMemberInfo
import app.profile.dto.CoupleDataResult
import app.profile.dto.UpdateLanguageRequest
import app.profile.viewmodel2.UserProfileRepository
import profile.toolbar.ToolBarData
import app.profile.data.GiftWallData
import app.profile.data.ProfileAvatarFrameData
import app.profile.data.ProfileBaseData
import app.profile.data.ProfileCarData
import app.profile.data.ProfileEditPhotoItemData
import app.profile.data.ProfileGiftWallData
import app.profile.data.ProfileMoreInfoData
import app.profile.data.ProfilePhotoWallData
import app.profile.data.ProfileSectionData
import app.profile.data.ProfileSectionEmptyData
import app.profile.data.ProfileTagsData
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.result.Result2
import app.resource.ResourceUtils
import com.calviren.frame.network.data.NetworkResultNullError
import com.calviren.misu.profile.R
import com.calviren.misu.profile.badge.BadgeData
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.userprofile.EntranceHolder
import com.calviren.misu.profile.userprofile.data.ProfileEmptyType
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Overrides marked override satisfy UserProfileRepository; the other methods are used only by
 * callers of this class.
 */
class ProfileViewModel : BaseViewModel(), UserProfileRepository {

    open val userInfoLiveData: LiveData<Result2<UserInfo>> = MutableLiveData()

    override val currentUser: LiveData<Result2<UserInfo>> = MutableLiveData()

    open val followLiveData: LiveData<Result2<UserInfo>> = MutableLiveData()

    open val coupleLiveData: LiveData<Result2<UserInfo>> = MutableLiveData()

    /**
     * 用户更新结果
     */
    override val userInfo: LiveData<Result2<UserInfo>> = MutableLiveData()

    /**
     * Getter alias of userInfo, returning the same LiveData object, so saveUserInfo's posts are
     * observed through either name.
     */
    val updatedUserLiveData get() = userInfo

    override val userIdMap: LiveData<Result2<Map<Long, Long>>> = MutableLiveData()

    /**
     * Same object as userIdMap; postEmptyRoomMap and loadUserInRoom post through this alias.
     */
    val roomStatusLiveData get() = userIdMap

    val profileItemsLiveData: LiveData<List<ProfileBaseData>> = MutableLiveData()

    override val tagList: LiveData<List<String>?> = MutableLiveData()

    /**
     * Same object as tagList; getUserBadgeList posts badge URLs here, not tag names.
     */
    val tagListLiveData get() = tagList

    override val profileState: LiveData<CoupleDataResult> = MutableLiveData()

    /**
     * Same object as profileState.
     */
    val extraLiveData get() = profileState

    open val clubMemberLiveData: LiveData<ClubMemberInfo?> = MutableLiveData()

    /**
     * Holds the accumulated badge list, the page it was built from, and whether the server
     * reported the end; a first page always carries false as the end flag.
     */
    val badgeListLiveData: LiveData<Triple<List<BadgeData>, Int, Boolean>> = MutableLiveData()

    val badgeCountLiveData: LiveData<Int> = MutableLiveData()

    /**
     * A Success whose payload is null is turned into a Failure with NetworkResultNullError, so
     * observers never get a Success with null data; a result that is neither Success nor Failure
     * posts nothing.
     */
    override fun saveUserInfo(userInfo: UserInfo) {
        scope.launch {
            val result = profileHttpService.updateUserInfo(userInfo)
            if (result is Result2.Success) {
                val data = result.data.data
                if (data == null) {
                    updatedUserLiveData.post(Result2.Failure(NetworkResultNullError()))
                } else {
                    updatedUserLiveData.post(Result2.Success(data))
                }
            } else if (result is Result2.Failure) {
                updatedUserLiveData.post(Result2.Failure(result.error))
            }
        }
    }

    /**
     * Pages are requested 20 at a time; page 1 replaces the list, and later pages append to it.
     * Example: page 1 returns 20 badges and posts (20 items, 1, false); page 2 returns 5 with
     * isEnd true and posts (25 items, 2, true). A failure or null payload posts nothing.
     */
    fun getBadgeList(page: Int, uid: Long) {
        scope.launch {
            loading = true
            val response = profileHttpService.getBadgeList(page, 20, uid)
            if (response is Result2.Success) {
                val result = response.data.data
                result?.apply {
                    if (page == 1) {
                        badgeListLiveData.post(Triple(result.badgeInfoList, page, false))
                    } else {
                        val list = ArrayList<BadgeData>()
                        // Appends to whatever value the LiveData currently holds; if it holds
                        // none, the combined list starts empty and contains only this page.
                        badgeListLiveData.value?.apply { list.addAll(first) }
                        list.addAll(result.badgeInfoList)
                        badgeListLiveData.post(
                            Triple(
                                list,
                                page,
                                result.isEnd
                            )
                        )
                    }
                    // The owned-badge count is posted on every page, not only the first.
                    badgeCountLiveData.post(result.hadCount)
                }
            }
        }
    }

    /**
     * Any non-Success result posts null; a Success still posts null when its payload is null.
     */
    open fun getClubMemberInfo(uid: Long) {
        scope.launch {
            val result = profileHttpService.getClubMemberInfo(ClubManageRequest(uid))
            if (result is Result2.Success) {
                clubMemberLiveData.post(result.data.data)
            } else {
                clubMemberLiveData.post(null)
            }
        }
    }

    override fun loadCoupleData(uid: Long) {
        scope.launch {
            loadCoupleInfo(uid)
        }
    }

    /**
     * Nothing is posted on failure or a null payload, so the returned LiveData then stays without
     * a value.
     */
    fun getMeToolConfig(): LiveData<List<ToolBarData>> {
        val data = MutableResultLiveData<List<ToolBarData>>()
        scope.launch {
            val response = profileHttpService.getMeConfig()
            if (response is Result2.Success) {
                val result = response.data.data
                result?.apply { data.post(this) }
            }
        }
        return data
    }

    /**
     * Success is reported as the number 200, and Failure as the error's server code, so for
     * example a server code of 403 posts 403.
     */
    override fun countByKey(countryCode: String, deviceId: String): LiveData<Int> {
        val data = MutableResultLiveData<Int>()
        scope.launch {
            val result = profileHttpService.checkRegisterWhitelistOfCN(countryCode, deviceId)
            if (result is Result2.Success) {
                data.post(200)
            } else if (result is Result2.Failure) {
                data.post(result.error.serverCode)
            }
        }
        return data
    }

    /**
     * The service is created on first access, which happens inside the launched coroutines.
     */
    val profileHttpService: UserApi by lazy { ProfileHttpServiceProvider() }

    var loading: Boolean = false

    /**
     * Its keys are compared against cover and photo paths in filterUploadPhotos; no method here
     * adds to it.
     */
    var requestedUids: HashMap<String, String> = HashMap()

    // Collects the given paths that are not yet keys of requestedUids.
    fun filterUploadPhotos(coverPhotoUid: String?, photoList: List<ProfileEditPhotoItemData>?): List<String> {
        // The cover is kept when non-null and not a key; a photo is kept only when it has no
        // photoUrl and a non-null path that is not a key. Example: cover "a" already a key, photos
        // (url null, path "b") and (url set, path "c") give ["b"]. The cover and a photo with the
        // same path are both returned.
        val list = ArrayList<String>()
        if (coverPhotoUid != null && !requestedUids.containsKey(coverPhotoUid)) {
            list.add(coverPhotoUid)
        }
        if (photoList != null) {
            for (photo in photoList) {
                val path = photo.photoPath
                if (photo.photoUrl == null && path != null && !requestedUids.containsKey(path)) {
                    list.add(path)
                }
            }
        }
        return list
    }

    override fun checkStatus(
        countryCode: String,
        displayLanguageCode: String,
        contentLanguageCode: String
    ): LiveData<Pair<Boolean, Int>> {
        // Posts (true, 200) on Success and (false, server code) on Failure, so a caller reads the
        // flag first and the code only on failure.
        val data = MutableResultLiveData<Pair<Boolean, Int>>()
        scope.launch {
            val result = profileHttpService.updateLanguage(
                UpdateLanguageRequest(countryCode, displayLanguageCode, contentLanguageCode)
            )
            if (result is Result2.Success) {
                data.post(Pair(true, 200))
            } else if (result is Result2.Failure) {
                data.post(Pair(false, result.error.serverCode))
            }
        }
        return data
    }

    /**
     * Posts the badges to the returned LiveData and also posts their non-empty badge URLs to the
     * shared tagList. Example: URLs "x", "" and null yield ["x"]. Nothing is posted on failure or
     * a null payload.
     */
    fun getUserBadgeList(uid: Long): LiveData<List<BadgeData>> {
        val data = MutableResultLiveData<List<BadgeData>>()
        scope.launch {
            val response = profileHttpService.getUserBadgeList(uid)
            if (response is Result2.Success) {
                val result = response.data.data
                result?.apply {
                    data.post(this)
                    val urlList = ArrayList<String>()
                    forEach { badge ->
                        badge.badgeUrl?.apply {
                            if (isNotEmpty()) urlList.add(this)
                        }
                    }
                    tagListLiveData.post(urlList)
                }
            }
        }
        return data
    }

    /**
     * The task runs inside the ViewModel's scope, so it is tied to this ViewModel's coroutines.
     */
    override fun followUser(uid: Long) {
        scope.launch {
            FollowGuideInsertTask(uid).run()
        }
    }

    open fun getVisitUserHome(uid: Long) {
        scope.launch {
            // The call's result is discarded; nothing is posted.
            profileHttpService.visitUserHome(uid)
        }
    }

    open fun postEmptyRoomMap(uid: Long) {
        // Posts a Success map with uid mapped to 0L, e.g. uid 42 gives {42=0}, which observers of
        // roomStatusLiveData receive like a loaded room lookup.
        roomStatusLiveData.post(Result2.Success(hashMapOf(Pair(uid, 0L))))
    }

    fun updateUserInfo(userInfo: UserInfo, coverPhotoUid: String?, photoList: List<ProfileEditPhotoItemData>?) {
        scope.launch {
            // The task is given this ViewModel and the launched coroutine's scope.
            UserInfoUpdateTask(userInfo, this@ProfileViewModel, coverPhotoUid, photoList).run(this)
        }
    }

    fun updateWearBadge(badgeList: List<BadgeData>): LiveData<Boolean> {
        val data = MutableResultLiveData<Boolean>()
        scope.launch {
            // The task receives the returned LiveData, so whatever it posts reaches only this
            // call's observer.
            WearBadgeUpdateTask(badgeList, this@ProfileViewModel, data).run()
        }
        return data
    }

    /**
     * The result goes both to the returned LiveData and to currentUser, so observers of
     * currentUser see each lookup made here, success or failure.
     */
    override fun getUserInfoById(uid: Long): LiveData<Result2<UserInfo>> {
        val data = MutableResultLiveData<Result2<UserInfo>>()
        scope.launch {
            data.post(
                when (val result = ProfileModule.getUserInfoByUid(uid)) {
                    is Result2.Success -> {
                        val userInfo = result.data
                        currentUser.post(Result2.Success(userInfo))
                        Result2.Success(userInfo)
                    }
                    is Result2.Failure -> {
                        currentUser.post(Result2.Failure(result.error))
                        result
                    }
                }
            )
        }
        return data
    }

    override fun loadProfile(uid: Long) {
        scope.launch {
            val result = ArrayList<ProfileBaseData>()
            // All three fetches start before any await, so they run concurrently; getUserBadgeList
            // is not awaited and posts badges and tagList on its own.
            val userInfoDef = async { fetchUserInfo(uid) }
            val userTagsDef = async { fetchUserTags(uid) }
            getUserBadgeList(uid)
            val userPhotoList = async { fetchUserPhotoList(uid) }
            val userInfoResult = userInfoDef.await()
            val userTagResult = userTagsDef.await()
            val photoResult = userPhotoList.await()
            // A failed user info fetch posts the still-empty list and stops, discarding the tag
            // and photo results.
            if (userInfoResult !is Result2.Success) {
                profileItemsLiveData.post(result)
                return@launch
            }
            val userInfoData = userInfoResult.data
            // currentUser is posted before any section is built, so it can arrive before the item
            // list.
            currentUser.post(Result2.Success(userInfoData))

            // Base count of entrance stubs, raised below per optional section; the total goes to
            // EntranceHolder before goods and gift wall load, so those
            // sections never change it. With profile info and tags both shown, the target is 7 + 2
            // + 1 = 10.
            var entranceStubCount = 7

            // User info
            val profileInfo = userInfoData.profile
            // && binds tighter than ||, so the section shows when profile text exists or when both
            // country and flag exist; e.g. empty profile, country set, flag empty adds nothing.
            // The flag passed to ProfileSectionData repeats this test and so is true here.
            if (profileInfo.isNullOrEmpty().not() || userInfoData.country.isNullOrEmpty().not() && userInfoData.flag.isNullOrEmpty().not()) {
                result.add(ProfileSectionData(ResourceUtils.getString(R.string.profile_profile), profileInfo.isNullOrEmpty().not() || userInfoData.country.isNullOrEmpty().not() && userInfoData.flag.isNullOrEmpty().not()))
                result.add(ProfileMoreInfoData(userInfoData))
                entranceStubCount += 2
            }

            // tag
            if (userTagResult is Result2.Success) {
                // Tags are shown when non-empty or when viewing the cached uid, so the owner sees
                // an empty tags row; a failed tag fetch adds nothing.
                if (userTagResult.data.isNotEmpty() || (uid == ProfileModule.getCachedUid())) {
                    entranceStubCount += 1
                    result.add(ProfileTagsData(userTagResult.data))
                }
            }

            // photo wall
            result.add(ProfileSectionData(ResourceUtils.getString(R.string.profile_photo)))
            // The photo header is always added; a failed fetch, null data or an empty list all
            // fall back to the empty placeholder, and the wall uses each photo's s3 value.
            val photos = if (photoResult is Result2.Success) photoResult.data.data?.photos else null
            if (!photos.isNullOrEmpty()) {
                result.add(ProfilePhotoWallData(photos.map({ it.s3 }), uid))
            } else {
                result.add(ProfileSectionEmptyData(ProfileEmptyType.PhotoWall))
            }

            // Set after every counted section is decided and before goods and gift wall are
            // awaited.
            EntranceHolder.setTargetCount(entranceStubCount)

            // Goods and gift wall are fetched concurrently like the first batch.
            val userGoodListRltDef = async { fetchUserGoodList(uid) }
            val giftWallDataListDef = async { fetchGiftWallData(uid) }
            val goodsResult = userGoodListRltDef.await()
            val giftWallResult = giftWallDataListDef.await()
            // Both branches add the same four items, cars at index 0 and frames at index 1; on
            // success the store shows only for an empty list on the own profile, on failure it
            // shows for the own profile and the data items carry null.
            if (goodsResult is Result2.Success) {
                val goods = goodsResult.data
                result.add(
                    ProfileSectionData(
                        title = ResourceUtils.getString(R.string.profile_cars),
                        showStore = goods.carList.isEmpty() && uid == ProfileModule.getCachedUid(),
                        hideArrow = false,
                        index = 0
                    )
                )
                result.add(ProfileCarData(goods.carList))
                result.add(
                    ProfileSectionData(
                        title = ResourceUtils.getString(R.string.profile_frames),
                        showStore = goods.photoFrameList.isEmpty() && uid == ProfileModule.getCachedUid(),
                        hideArrow = false,
                        index = 1,
                    )
                )
                result.add(ProfileAvatarFrameData(goods.photoFrameList))
            } else {
                result.add(
                    ProfileSectionData(
                        title = ResourceUtils.getString(R.string.profile_cars),
                        showStore = uid == ProfileModule.getCachedUid(),
                        hideArrow = false,
                        index = 0
                    )
                )
                result.add(ProfileCarData(null))
                result.add(
                    ProfileSectionData(
                        title = ResourceUtils.getString(R.string.profile_frames),
                        showStore = uid == ProfileModule.getCachedUid(),
                        hideArrow = false,
                        index = 1
                    )
                )
                result.add(ProfileAvatarFrameData(null))
            }

            val dataList = ArrayList<GiftWallData>()
            // A failed gift wall fetch posts the list without any gift section, unlike an empty
            // gift wall, which gets a header and placeholder.
            if (giftWallResult !is Result2.Success) {
                profileItemsLiveData.post(result)
                return@launch
            }

            val list = giftWallResult.data.data?.userGiftWall
            // The id list may repeat a giftId; the map keeps the last entry for each id, and toSet
            // removes duplicates before the lookup.
            val giftIdSet = ArrayList<Long>()
            val userGiftWallMap = HashMap<Long, UserGiftInfo>()
            list?.apply {
                forEach { data ->
                    giftIdSet.add(data.giftId)
                    userGiftWallMap[data.giftId] = data
                }
            }
            if (giftIdSet.isNotEmpty()) {
                val giftsResult = GiftModule.getGiftsByIds(giftIdSet.toSet())
                if (giftsResult is Result2.Success) {
                    val gifts = giftsResult.data
                    // Null gifts are dropped, and a gift with no entry in the map gets count 0;
                    // e.g. ids {1, 2} with a returned gift 1 of count 3 gives one item with count
                    // 3.
                    if (!gifts.isNullOrEmpty()) {
                        gifts.filterNotNull().forEach { data ->
                            dataList.add(
                                GiftWallData(
                                    data,
                                    userGiftWallMap[data.id]?.count ?: 0
                                )
                            )
                        }
                    }
                }
            }

            result.add(ProfileSectionData(title = ResourceUtils.getString(R.string.profile_gift_received), hideArrow = false))
            // The placeholder covers no ids, a failed gift lookup, and an empty or all-null gift
            // result alike.
            if (dataList.isEmpty()) {
                result.add(ProfileSectionEmptyData(ProfileEmptyType.GiftWall))
            } else {
                result.add(ProfileGiftWallData(dataList))
            }
            // The list is posted once here, so observers receive all sections together.
            profileItemsLiveData.post(result)
        }
    }

    /**
     * Follows saveUserInfo's pattern: a Success with null data becomes a NetworkResultNullError
     * Failure, otherwise the uid-to-room map from uid2Room is posted to the shared room status
     * field.
     */
    override fun loadUserInRoom(uid: Long) {
        scope.launch {
            val result = profileHttpService.getUserInRoom(arrayListOf(uid))
            if (result is Result2.Success) {
                val data = result.data.data
                if (data == null) {
                    roomStatusLiveData.post(Result2.Failure(NetworkResultNullError()))
                } else {
                    roomStatusLiveData.post(Result2.Success(data.uid2Room))
                }
            } else if (result is Result2.Failure) {
                roomStatusLiveData.post(Result2.Failure(result.error))
            }
        }
    }

}

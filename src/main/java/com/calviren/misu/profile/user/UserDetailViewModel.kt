/*
 * Loads everything a user's profile screen shows and keeps it in a Mavericks UserDetailState.
 * getData starts one coroutine on the single background dispatcher. That coroutine awaits each
 * fetch before it starts the next. Each fetch is an async block in viewModelScope, and on success
 * it copies only its own fields into the state. On a non-success Result2 the state is left
 * untouched. Several fetches compare the uid with ProfileModule.getCachedUid() to choose the
 * current user's endpoint over the one for another user. The lazily created UserApi service is
 * shared by all of them.
 */
package com.calviren.misu.profile.user

import app.result.Result2
import app.follow.factory.FollowDataSource
import gift.GiftModule
import app.gift.model.GetUserGiftWallResult
import app.gift.model.UserGiftInfo
import gift.viewmodel.GiftViewModelContract
import profile.module.ProfileModule
import app.user.api.UserApi
import app.profile.dto.CoupleDataResult
import app.profile.dto.GetPhotoListRequest
import family.data.FamilyInfo
import family.data.FamilyRepository
import app.profile.data.GiftWallData
import app.profile.label.UserLabel
import user.detail.state.UserDetailState
import app.store.StoreModuleImpl
import com.airbnb.mvrx.MavericksViewModel
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.profile.badge.BadgeData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds a single UserDetailState, changed only through setState. Every loader writes a separate
 * group of fields, so the order in which loaders finish never overwrites another loader's data.
 */
class UserDetailViewModel(initialState: UserDetailState) :
    MavericksViewModel<UserDetailState>(initialState) {
    /**
     * Created on the first request, not when the view model is built.
     */
    private val profileHttpService by lazy {
        App.instance.networkService.create(UserApi::class.java)
    }

    fun getData(
        uid: Long,
        followViewModel: FollowDataSource?,
        giftViewModel: GiftViewModelContract?,
        familyModel: FamilyRepository?
    ) {
        // The awaits run strictly one after another: basic info, worn badges, room presence,
        // follow counts, gift values, tool config, then profile data, honor data and the gem
        // config. Each async block runs in viewModelScope's own context, not on this dispatcher.
        // If a call throws, await rethrows the exception and the remaining steps are skipped.
        viewModelScope.launch(Dispatcher.instance.getSingleBgDispatcher()) {
            getUserInfoAsync(uid).await()
            getWearBadgeAsync(uid).await()
            getUserInRoomMapAsync(uid).await()
            getFollowInfoAsync(uid, followViewModel).await()
            getGiftCountAsync(uid, giftViewModel).await()
            getToolConfigAsync().await()
            getProfileData(uid, familyModel)
            getHonorData(uid)
            ConfigManager.getInstance().fetchUserGemWhite()
        }

    }

    fun onRoomLeaved(roomId: Long) {
        // The room id is cleared only when it matches the room that was left. For example, with
        // inRoomId 42 and roomId 7, the state stays at 42.
        withState { state ->
            if (state.inRoomId == roomId) {
                setState {
                    copy(inRoomId = null)
                }
            }
        }
    }

    private fun getUserInfoAsync(uid: Long): Deferred<Unit> {
        return viewModelScope.async {
            when (val result = ProfileModule.getUserInfoByUid(uid, false)) {
                is Result2.Success -> {
                    // The cached profile in ProfileModule is refreshed only when the user is
                    // viewing their own page.
                    if (uid == ProfileModule.getCachedUid()) {
                        ProfileModule.setUserInfo(result.data)
                    }
                    // time records the server time in seconds when userInfo was loaded.
                    setState {
                        copy(
                            userInfo = result.data.toUserInfoV2(),
                            time = App.instance.getServerTimeSeconds()
                        )
                    }
                }
                else -> {}
            }
        }
    }

    private fun getWearBadgeAsync(uid: Long): Deferred<Unit> {
        return viewModelScope.async {
            val result = profileHttpService.getUserBadgeList(uid)
            if (result is Result2.Success) {
                // If the response has no badge list, the state is not changed and earlier badges
                // stay.
                result.data.data?.let {
                    val data = mutableListOf<String>()
                    for (badge: BadgeData in it) {
                        // Badges with a null or empty URL are dropped. For example, three badges
                        // where one has no URL give a list of two URLs.
                        if (!badge.badgeUrl.isNullOrEmpty()) {
                            data.add(badge.badgeUrl!!)
                        }
                    }
                    setState {
                        copy(
                            wearBadges = data,
                            updateWearTime = App.instance.getServerTimeSeconds()
                        )
                    }
                }

            }
        }
    }

    private fun getGiftWallAsync(uid: Long): Deferred<Unit> {
        return viewModelScope.async {
            val wallData = mutableListOf<GiftWallData>()
            val result = GiftModule.getGiftWall(
                uid
            )
            if (result is Result2.Success) {
                val wall: GetUserGiftWallResult? = result.data.data

                wall?.userGiftWall?.let {
                    val gifts: MutableList<Long> = ArrayList()
                    // Keyed by giftId. If the same gift appears twice on the wall, the later entry
                    // wins. The duplicate ids in gifts are collapsed by toSet() before lookup.
                    val countMap = HashMap<Long, UserGiftInfo>()
                    for (info in it) {
                        gifts.add(info.giftId)
                        countMap[info.giftId] = info
                    }
                    if (gifts.isNotEmpty()) {
                        val giftResult =
                            GiftModule.getGiftsByIds(gifts.toSet())
                        if (giftResult is Result2.Success) {
                            val giftList: List<GiftInfo>? = giftResult.data?.filterNotNull()
                            if (giftList != null && giftList.isNotEmpty()) {
                                // The output order follows what getGiftsByIds returns, not the
                                // order of the wall.
                                giftList.forEach {
                                    wallData.add(
                                        GiftWallData(
                                            it,
                                            countMap[it.id]?.count ?: 0
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Any successful wall response replaces giftWallData. An empty or missing wall
                // therefore clears the previous list.
                setState {
                    copy(giftWallData = wallData)
                }
            }
        }
    }

    private fun getUserTagsAsync(uid: Long): Deferred<Unit> {
        return viewModelScope.async {
            val result = ProfileModule.getDecorateItems(uid)
            if (result is Result2.Success) {
                val tags: List<UserLabel> = result.data
                setState { copy(tags = tags) }
            }
        }
    }

    private fun getPhotosAsync(uid: Long): Deferred<Unit> {
        return viewModelScope.async {
            val data = mutableListOf<String>()
            // the own photo list is requested with uid 0
            val request = GetPhotoListRequest(0, uid = if (uid == ProfileModule.getCachedUid()) 0 else uid)
            val result = profileHttpService.getImageList(request)
            if (result is Result2.Success) {
                result.data.data?.let {
                    if (!it.photos.isNullOrEmpty()) {
                        // Only the s3 field of each photo is kept.
                        it.photos.forEach {
                            data.add(it.s3)
                        }
                    }
                }
                // On success the list is replaced even when empty. A user with no photos clears
                // the old photos.
                setState {
                    copy(photos = data)
                }
            }

        }
    }

    private fun getFollowInfoAsync(
        uid: Long,
        followViewModel: FollowDataSource?
    ): Deferred<Unit> {
        return viewModelScope.async {
            // If followViewModel is null, nothing is fetched and the follow counts stay as they
            // were.
            followViewModel?.let {
                val result = it.fetchFollowCount(uid)
                if (result is Result2.Success) {
                    setState {
                        // followingNum is filled from followerNum and followers from followedNum.
                        // Each defaults to 0 when the response data is null.
                        copy(
                            followingNum = result.data.data?.followerNum ?: 0,
                            followers = result.data.data?.followedNum ?: 0
                        )
                    }
                }
            }

        }
    }

    private fun getGiftCountAsync(uid: Long, giftViewModel: GiftViewModelContract?): Deferred<Unit> {
        return viewModelScope.async {
            giftViewModel?.let {
                when (val result = it.fetchLuckyGift(uid)) {
                    is Result2.Success -> {
                        // If the response data is null, the state is not changed and the received
                        // and contributed values are kept.
                        result.data.data?.let {
                            setState {
                                copy(
                                    giftReceivedNum = it.receiveValue,
                                    giftContributedNum = it.sendValue
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }

        }
    }

    private fun getUserBadgeAsync(uid: Long): Deferred<Unit> {
        return viewModelScope.async {
            val result = profileHttpService.getUserOwnBadgeList(uid)

            if (result is Result2.Success) {
                val data = result.data.data
                val badges = mutableListOf<BadgeData>()
                data?.badgeInfoList?.let {
                    for (badge: BadgeData in it) {
                        badges.add(badge)
                    }
                }
                // Written on every success, so a missing badgeInfoList sets an empty list.
                setState { copy(badges = badges) }
            }

        }
    }

    private fun getUserInRoomMapAsync(uid: Long): Deferred<Unit> {
        return viewModelScope.async {
            val result = profileHttpService.getUserInRoom(arrayListOf(uid))


            if (result is Result2.Success) {
                val data = result.data.data
                // roomId is null when the user is not in the uid2Room map. Success then clears
                // inRoomId, which marks the user as not in any room.
                val roomId = data?.let {
                    it.uid2Room?.get(uid)
                }
                setState {
                    copy(inRoomId = roomId)
                }
            }

        }
    }

    private fun getUserGoodsAsync(uid: Long): Deferred<Unit> {
        return viewModelScope.async {
            // A null uid asks the store for the current user's goods. Any other user is requested
            // by uid.
            val result = StoreModuleImpl.instance.fetchStoreGoods(if (uid == ProfileModule.getCachedUid()) null else uid)


            if (result is Result2.Success) {
                val data = result.data
                setState {
                    copy(carList = data.carList, frames = data.photoFrameList)
                }
            }

        }
    }


    private fun getToolConfigAsync(): Deferred<Unit> {
        return viewModelScope.async {
            val result = profileHttpService.getMeConfig()


            if (result is Result2.Success) {
                val data = result.data.data
                data?.let {
                    // Updated only when the response carries config data. A null payload keeps the
                    // earlier tools.
                    setState {
                        copy(remoteConfigTools = it)
                    }
                }

            }

        }
    }

    /**
     * Runs inside getData's coroutine. Goods, gift wall and owned badges are awaited in that
     * order, after getProfileData has finished.
     */
    private suspend fun getHonorData(uid: Long) {
        getUserGoodsAsync(uid).await()
        getGiftWallAsync(uid).await()
        getUserBadgeAsync(uid).await()
    }

    /**
     * Family, couple, tags and photos are awaited in this order. A failed result in one step does
     * not stop the steps after it.
     */
    private suspend fun getProfileData(uid: Long, familyModel: FamilyRepository?) {
        getFamilyInfoAsync(uid, familyModel).await()
        getCoupleInfoAsync(uid).await()
        getUserTagsAsync(uid).await()
        getPhotosAsync(uid).await()
    }

    /**
     * Reloads only the tags, separately from getData. It can run while getData is still in
     * progress.
     */
    fun refreshTags(uid: Long) {
        viewModelScope.launch(Dispatcher.instance.getSingleBgDispatcher()) {
            getUserTagsAsync(uid).await()
        }

    }

    fun visitUserHome(uid: Long) {
        // Uses viewModelScope's default context. The response is not read and no state changes.
        viewModelScope.launch {
            profileHttpService.visitUserHome(uid)

        }

    }

    private fun getCoupleInfoAsync(uid: Long): Deferred<Unit> {
        return viewModelScope.async {
            // The user's own page reads getMyProfile, and any other uid reads getUserDetail.
            val result = if (uid != ProfileModule.getCachedUid()) ProfileModule.getUserDetail(uid) else ProfileModule.getMyProfile()
            if (result is Result2.Success) {
                val data: CoupleDataResult? = result.data
                // A successful response with null data clears both lover and couples, so no old
                // couple data stays shown.
                if (data == null) {
                    setState {
                        copy(lover = null, couples = emptyList())
                    }
                } else {
                    setState {
                        copy(lover = data.lover, couples = data.couples)
                    }
                }


            }
        }
    }

    private fun getFamilyInfoAsync(uid: Long, familyModel: FamilyRepository?): Deferred<Unit> {
        return viewModelScope.async {
            // A null familyModel skips the request, and familyInfo keeps its previous value.
            familyModel?.let {
                // The current user's family comes from fetchMyFamilyInfo, and other users'
                // families come from fetchFamilyInfo(uid).
                val result = if (uid != ProfileModule.getCachedUid()) {
                    it.fetchFamilyInfo(uid)
                } else {
                    it.fetchMyFamilyInfo()
                }


                if (result is Result2.Success) {
                    val data: FamilyInfo? = result.data.data
                    // On success familyInfo is overwritten even when the payload is null, which
                    // clears any earlier family.
                    setState {
                        copy(familyInfo = data)
                    }
                }
            }

        }
    }

}

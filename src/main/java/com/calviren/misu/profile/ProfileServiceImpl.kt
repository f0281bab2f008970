/*
 * Implements ProfileService mostly as a thin adapter: most calls pass straight to profileManager,
 * userDecorManager or countryManager, and their Result2 values come back unchanged. The ViewModel
 * getters scope each instance to the caller's ViewModelStoreOwner through ProfileViewModelFactory.
 * hasCompletedProfile and isMuted are the exceptions: each reduces a fetched result to a boolean,
 * and isMuted does so through a lazily created FamilyApi. refresh, isMyself and isLoggedIn only
 * read or write flags in GreedyAnimalPrefs and InvitationPrefs.
 */
package com.calviren.misu.profile

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.country.viewmodel.CountryViewModel
import app.network.model.ApiResponse
import app.profile.dto.CoupleDataResult
import app.profile.dto.GetUserInRoomResult
import app.profile.label.UserLabel
import app.profile.viewmodel2.DecorRepository
import app.profile.viewmodel2.ProfileTextProvider
import app.profile.viewmodel2.ProfileViewModelFactory
import app.profile.viewmodel2.RankRepository
import app.profile.viewmodel2.UserProfileRepository
import app.result.Result2
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import com.calviren.misu.profile.country.manager.countryManager
import com.calviren.misu.profile.data.PhotoListResult
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.decorate.data.DecorType
import com.calviren.misu.profile.decorate.manager.userDecorManager
import com.calviren.misu.profile.decorate.viewmodel.UserDecorViewModel
import com.calviren.misu.profile.manager.profileManager
import com.calviren.misu.profile.me.GreedyAnimalPrefs
import com.calviren.misu.profile.me.InvitationPrefs
import com.calviren.misu.profile.tags.viewmodel.UserTagsViewModel
import com.calviren.misu.profile.viewmodel.ProfileViewModel
import family.data.FamilyApi
import follow.guide.db.FollowGuideEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import profile.decor.model.BaseDecor
import profile.module.ProfileService

/**
 * 个人中心模块和其他模块交互的能力
 */
class ProfileServiceImpl : ProfileService {

    /**
     * 获取家族Http服务
     */
    val familyHttpService: FamilyApi by lazy {
        // Created on first access through the app's network service; later reads reuse the same
        // instance.
        App.instance.networkService.create(FamilyApi::class.java)
    }

    override fun getProfileViewModel(owner: ViewModelStoreOwner): UserProfileRepository {
        // ViewModelProvider hands back the ProfileViewModel already in the owner's store, or
        // creates one with the factory, so repeated calls with one owner share an instance; it is
        // returned as a UserProfileRepository.
        return ViewModelProvider(owner, ProfileViewModelFactory())[ProfileViewModel::class.java]
    }

    override fun getDecorateViewModel(owner: ViewModelStoreOwner): ProfileTextProvider {
        // Returns the owner-scoped CountryViewModel, typed as ProfileTextProvider.
        return ViewModelProvider(owner, ProfileViewModelFactory())[CountryViewModel::class.java]
    }

    override fun getPhotoViewModel(owner: ViewModelStoreOwner): RankRepository {
        // Returns the owner-scoped UserTagsViewModel, typed as RankRepository.
        return ViewModelProvider(owner, ProfileViewModelFactory())[UserTagsViewModel::class.java]
    }

    override fun getAlbumViewModel(owner: ViewModelStoreOwner): DecorRepository {
        // Returns the owner-scoped UserDecorViewModel, typed as DecorRepository.
        return ViewModelProvider(owner, ProfileViewModelFactory())[UserDecorViewModel::class.java]
    }

    override fun translateCountryCode(countryCode: String): String {
        return countryManager.formatCountry(countryCode)
    }

    override suspend fun getMyProfile(): Result2<CoupleDataResult> {
        return profileManager.fetchCurrentUser()
    }

    override suspend fun getUserDetail(uid: Long): Result2<CoupleDataResult> {
        return profileManager.getUserCard(uid)
    }

    override fun getCachedUid(): Long {
        // Reads profileManager.getLoginUid, a different manager call from the one getSelfUid uses.
        return profileManager.getLoginUid()
    }


    override fun getCurrentUser(): UserInfo? {
        return profileManager.getSelfUserInfo()
    }

    override fun reset() {
        profileManager.clear()
    }

    override suspend fun getUserInfoByUid(uid: Long, isFullData: Boolean): Result2<UserInfo> {
        return profileManager.fetchUserInfo(uid, isFullData)
    }

    override suspend fun getUsersInfoByUid(
        uids: Set<Long>,
        isFullData: Boolean
    ): Result2<Map<Long, UserInfo>> {
        return profileManager.getUserInfoMap(uids, isFullData)
    }

    override fun getSelfUid(): Long {
        return profileManager.getSelfUid()
    }

    override fun reportPhoneModel(scene: Int) {
        // Launched in a new scope that nothing holds or cancels, so the report outlives any caller
        // and its result is discarded.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            profileManager.reportPhoneModel(scene)
        }
    }

    override suspend fun getPhotoList(limit: Int): Result2<PhotoListResult> {
        return profileManager.getPhotoList(limit)
    }

    override suspend fun getUserInRoom(uid: Long): Result2<ApiResponse<GetUserInRoomResult>> {
        return profileManager.getUserInRoom(uid)
    }

    override suspend fun deletePhoto(photoId: Long): Boolean {
        return profileManager.deletePhoto(photoId)
    }

    override suspend fun sellCoin(buyer: Long, coinAmount: Int): Result2<Any?> {
        return profileManager.sellCoin(buyer, coinAmount)
    }

    override suspend fun hasCompletedProfile(): Boolean {
        // Stays 0 on failure, null data or an empty member list, and in that case the method
        // returns true only if hostManageTime is negative.
        var resultTime = 0L

        val result = profileManager.fetchAll()
        if (result is Result2.Success) {
            val familyResult = result.data.data
            if (familyResult != null) {
                val members = familyResult.members
                if (!members.isNullOrEmpty()) {
                    // Only the first member's applyTime counts. Example: applyTime 1700 against
                    // hostManageTime 1600 returns true, and against 1800 returns false.
                    resultTime = members[0].applyTime
                }
            }
        }
        return resultTime > InvitationPrefs.hostManageTime
    }

    override suspend fun getDecorateItems(uid: Long): Result2<List<UserLabel>> {
        return profileManager.getUserLabels(uid)
    }

    override suspend fun getDecorateDetail(uid: Long, decorType: DecorType): Result2<BaseDecor> {
        return userDecorManager.getDecor(uid, decorType)
    }

    override suspend fun getUserHonor(uid: Long, roomId: Long): FollowGuideEntity? {
        return profileManager.fetchState(uid, roomId)
    }


    override suspend fun applyDecoration(decorType: DecorType, configValue: String): Result2<BaseDecor> {
        return userDecorManager.updateUserConfig(decorType, configValue)
    }

    override fun getService(): ProfileService {
        return this
    }

    override fun getCachedUserInfo(uid: Long): UserInfo? {
        return profileManager.getCachedUserInfo(uid)
    }

    override suspend fun isMuted(): Result2<Boolean> {
        val result = familyHttpService.getMyFamilyCard()
        if (result is Result2.Success) {
            val response = result.data.data

            // A null response or a flag that is not true gives false.
            return Result2.Success(response?.isVerifyPendingShow == true)
        }
        // A failed request also gives Success(false), so callers never receive a failure from this
        // method.
        return Result2.Success(false)
    }

    override fun setUserInfo(userInfo: UserInfo) {
        profileManager.saveUserInfo(userInfo)
    }

    override fun refresh() {
        // Clears the same flag that isMyself returns, so isMyself reports false until something
        // sets the flag again.
        GreedyAnimalPrefs.isShowDot = false
    }

    override fun isMyself(): Boolean {
        return GreedyAnimalPrefs.isShowDot
    }

    override fun isLoggedIn(): Boolean {
        val current = App.instance.getServerTimeSeconds()
        // Example: current 1000000 and hideTime 300000 differ by 700000, which exceeds 604800, so
        // the flag is set. This method never sets the flag to false; when the gap is smaller, it
        // returns whatever value is stored.
        if (current - InvitationPrefs.hideTime > 604800) {
            InvitationPrefs.isShowDot = true
        }
        return InvitationPrefs.isShowDot
    }


    override fun clearUserData() {
        // Calls profileManager.refresh, whereas reset calls profileManager.clear.
        profileManager.refresh()
    }
}

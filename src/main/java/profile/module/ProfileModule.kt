/*
 * Front door to the profile feature: a single object that is both the dynamic-module wrapper and a
 * ProfileService, so callers use it directly. Each forwarding method calls requestInstall() and
 * then passes its arguments unchanged to getService(), which comes from BaseDynamicModule;
 * reportPhoneModel and reset are the only ones that skip requestInstall. createService supplies
 * ProfileModuleFallback, whose methods do no work and answer with nothing, zero, false, null, an
 * empty string or a Result2.Failure carrying AABModuleNotInitError.
 */
package profile.module

import androidx.lifecycle.ViewModelStoreOwner
import app.network.model.ApiResponse
import app.profile.dto.CoupleDataResult
import app.profile.dto.GetUserInRoomResult
import app.profile.label.UserLabel
import app.profile.viewmodel2.DecorRepository
import app.profile.viewmodel2.ProfileTextProvider
import app.profile.viewmodel2.RankRepository
import app.profile.viewmodel2.UserProfileRepository
import app.result.Result2
import com.calviren.frame.aab.BaseDynamicModule
import com.calviren.frame.aab.constant.AABModuleNotInitError
import com.calviren.misu.profile.data.PhotoListResult
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.decorate.data.DecorType
import follow.guide.db.FollowGuideEntity
import profile.decor.model.BaseDecor

/**
 * Passing ProfileService::class ties the base to this interface; implementing ProfileService too
 * lets callers hold ProfileModule wherever a ProfileService is expected.
 */
object ProfileModule : BaseDynamicModule<ProfileService>(ProfileService::class), ProfileService {

    /** The facade itself, as callers reach it (ProfileModule.instance.xxx). */
    val instance: ProfileModule get() = this

    /** The signed-in uid as a property, as many callers read it (getCachedUid()). */
    val cachedUid: Long
        /**
         * Without the JvmName the getter would compile to getCachedUid(), clashing on the JVM with
         * the function of the same name.
         */
        @JvmName("cachedUidValue") get() = getCachedUid()

    /**
     * Answers every call without side effects: no-ops, 0L, false, null, an empty string or a
     * failed Result2. It is what createService hands to the base class.
     */
    class ProfileModuleFallback : ProfileService {
        // Returns null here, unlike the getService() that ProfileModule's forwarding methods call
        // without a null check.
        override fun getService(): ProfileService? = null

        override fun clearUserData() {
        }

        override fun refresh() {
        }

        // Gives 0L, the same as getSelfUid below, so a caller sees zero rather than an error.
        override fun getCachedUid(): Long {
            return 0L
        }

        // hasCompletedProfile, isMyself, isLoggedIn and deletePhoto all answer false here.
        override suspend fun hasCompletedProfile(): Boolean {
            return false
        }

        override fun getCachedUserInfo(uid: Long): UserInfo? {
            return null
        }

        override fun getCurrentUser(): UserInfo? {
            return null
        }

        override fun setUserInfo(userInfo: UserInfo) {
        }

        // Every Result2 method here fails with a new AABModuleNotInitError, letting callers tell
        // this case apart from other failures by the error type.
        override suspend fun getMyProfile(): Result2<CoupleDataResult> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun getDecorateItems(uid: Long): Result2<List<UserLabel>> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun getDecorateDetail(uid: Long, decorateType: DecorType): Result2<BaseDecor> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun applyDecoration(decorateType: DecorType, configValue: String): Result2<BaseDecor> {
            return Result2.Failure(AABModuleNotInitError())
        }

        // View-model getters return null, so callers going through ProfileModule must handle a
        // missing view model.
        override fun getDecorateViewModel(owner: ViewModelStoreOwner): ProfileTextProvider? {
            return null
        }

        override fun getProfileViewModel(owner: ViewModelStoreOwner): UserProfileRepository? {
            return null
        }

        override fun getSelfUid(): Long {
            return 0L
        }

        override fun isMyself(): Boolean {
            return false
        }

        // The refresh flag is ignored; the call fails at once.
        override suspend fun getUserInfoByUid(uid: Long, refresh: Boolean): Result2<UserInfo> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun getUsersInfoByUid(uids: Set<Long>, refresh: Boolean): Result2<Map<Long, UserInfo>> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun getUserDetail(uid: Long): Result2<CoupleDataResult> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun getAlbumViewModel(owner: ViewModelStoreOwner): DecorRepository? {
            return null
        }

        override fun getPhotoViewModel(owner: ViewModelStoreOwner): RankRepository? {
            return null
        }

        override suspend fun getPhotoList(limit: Int): Result2<PhotoListResult> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun getUserInRoom(uid: Long): Result2<ApiResponse<GetUserInRoomResult>> {
            return Result2.Failure(AABModuleNotInitError())
        }

        // Being a plain Boolean, false here looks the same as a delete that did not succeed.
        override suspend fun deletePhoto(photoId: Long): Boolean {
            return false
        }

        override suspend fun getUserHonor(uid: Long, roomId: Long): FollowGuideEntity? {
            return null
        }

        // A failed Result2 comes back, so no coin sale is attempted.
        override suspend fun sellCoin(buyer: Long, coinAmount: Int): Result2<Any?> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override suspend fun isMuted(): Result2<Boolean?> {
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun reportPhoneModel(scene: Int) {
        }

        override fun isLoggedIn(): Boolean {
            return false
        }

        override fun reset() {
        }

        // Returns an empty string for any country code.
        override fun translateCountryCode(countryCode: String): String {
            return ""
        }

    }

    /**
     * Supplies a new ProfileModuleFallback each time it is called.
     */
    override fun createService(): ProfileService {
        return ProfileModuleFallback()
    }

    /**
     * The install request comes first so that it is made before the service is looked up for this
     * call.
     */
    override fun refresh() {
        requestInstall()
        getService().refresh()
    }

    /**
     * The cachedUid property reads through here, so that property also triggers requestInstall.
     */
    override fun getCachedUid(): Long {
        requestInstall()
        return getService().getCachedUid()
    }

    override suspend fun hasCompletedProfile(): Boolean {
        requestInstall()
        return getService().hasCompletedProfile()
    }

    override fun getCachedUserInfo(uid: Long): UserInfo? {
        requestInstall()
        return getService().getCachedUserInfo(uid)
    }

    override fun clearUserData() {
        requestInstall()
        getService().clearUserData()
    }

    override fun getCurrentUser(): UserInfo? {
        requestInstall()
        return getService().getCurrentUser()
    }

    override fun setUserInfo(userInfo: UserInfo) {
        requestInstall()
        getService().setUserInfo(userInfo)
    }

    override suspend fun getMyProfile(): Result2<CoupleDataResult> {
        requestInstall()
        return getService().getMyProfile()
    }

    override suspend fun getDecorateItems(uid: Long): Result2<List<UserLabel>> {
        requestInstall()
        return getService().getDecorateItems(uid)
    }

    override suspend fun getDecorateDetail(uid: Long, decorateType: DecorType): Result2<BaseDecor> {
        requestInstall()
        return getService().getDecorateDetail(uid, decorateType)
    }

    override suspend fun applyDecoration(decorateType: DecorType, configValue: String): Result2<BaseDecor> {
        requestInstall()
        return getService().applyDecoration(decorateType, configValue)
    }

    /**
     * Whatever the service returns, null included, is passed back unchanged; no view model is
     * created here.
     */
    override fun getDecorateViewModel(owner: ViewModelStoreOwner): ProfileTextProvider? {
        requestInstall()
        return getService().getDecorateViewModel(owner)
    }

    override fun getProfileViewModel(owner: ViewModelStoreOwner): UserProfileRepository? {
        requestInstall()
        return getService().getProfileViewModel(owner)
    }

    override fun getSelfUid(): Long {
        requestInstall()
        return getService().getSelfUid()
    }

    override fun isMyself(): Boolean {
        requestInstall()
        return getService().isMyself()
    }

    /**
     * refresh keeps the interface default of true, since an override inherits default values, so
     * ProfileModule.getUserInfoByUid(uid) passes true.
     */
    override suspend fun getUserInfoByUid(uid: Long, refresh: Boolean): Result2<UserInfo> {
        requestInstall()
        return getService().getUserInfoByUid(uid, refresh)
    }

    /**
     * The uid set goes through unchanged; as a Set it already holds each uid once.
     */
    override suspend fun getUsersInfoByUid(uids: Set<Long>, refresh: Boolean): Result2<Map<Long, UserInfo>> {
        requestInstall()
        return getService().getUsersInfoByUid(uids, refresh)
    }

    override suspend fun getUserDetail(uid: Long): Result2<CoupleDataResult> {
        requestInstall()
        return getService().getUserDetail(uid)
    }

    override fun getAlbumViewModel(owner: ViewModelStoreOwner): DecorRepository? {
        requestInstall()
        return getService().getAlbumViewModel(owner)
    }

    override fun getPhotoViewModel(owner: ViewModelStoreOwner): RankRepository? {
        requestInstall()
        return getService().getPhotoViewModel(owner)
    }

    override suspend fun getPhotoList(limit: Int): Result2<PhotoListResult> {
        requestInstall()
        return getService().getPhotoList(limit)
    }

    override suspend fun getUserInRoom(uid: Long): Result2<ApiResponse<GetUserInRoomResult>> {
        requestInstall()
        return getService().getUserInRoom(uid)
    }

    /**
     * The service's Boolean is returned as is; there is no Result2 here to carry an error.
     */
    override suspend fun deletePhoto(photoId: Long): Boolean {
        requestInstall()
        return getService().deletePhoto(photoId)
    }

    override suspend fun getUserHonor(uid: Long, roomId: Long): FollowGuideEntity? {
        requestInstall()
        return getService().getUserHonor(uid, roomId)
    }

    override suspend fun sellCoin(buyer: Long, coinAmount: Int): Result2<Any?> {
        requestInstall()
        return getService().sellCoin(buyer, coinAmount)
    }

    override suspend fun isMuted(): Result2<Boolean?> {
        requestInstall()
        return getService().isMuted()
    }

    override fun reportPhoneModel(scene: Int) {
        // No install request here, so reporting the phone model alone never starts a module download.
        getService().reportPhoneModel(scene)
    }

    override fun isLoggedIn(): Boolean {
        requestInstall()
        return getService().isLoggedIn()
    }

    /**
     * Like reportPhoneModel, reset skips requestInstall and goes straight to whatever getService()
     * returns.
     */
    override fun reset() {
        getService().reset()
    }

    override fun translateCountryCode(countryCode: String): String {
        requestInstall()
        return getService().translateCountryCode(countryCode)
    }

    /**
     * Answers directly, without requestInstall or getService().
     */
    override fun getModuleName(): String = "profile"
}

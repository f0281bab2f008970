/*
 * Contract for the profile feature: cached and fetched user info, decorations, photos, room
 * lookup, mute state, coin sale and session housekeeping. Most lookups are suspend functions
 * returning Result2, while cached reads, view-model getters and housekeeping such as clearUserData
 * and reset are plain calls.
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
import com.calviren.misu.profile.data.PhotoListResult
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.profile.decorate.data.DecorType
import follow.guide.db.FollowGuideEntity
import app.base.BaseModule
import profile.decor.model.BaseDecor

/**
 * Extends BaseModule with itself as the type argument, which is where getService() comes from for
 * implementers.
 */
interface ProfileService : BaseModule<ProfileService>  {

    fun refresh()

    fun getCachedUid(): Long

    suspend fun hasCompletedProfile(): Boolean

    fun getCachedUserInfo(uid: Long): UserInfo?

    fun getCurrentUser(): UserInfo?

    fun setUserInfo(userInfo: UserInfo)

    suspend fun getMyProfile(): Result2<CoupleDataResult>

    suspend fun getDecorateItems(uid: Long): Result2<List<UserLabel>>

    suspend fun getDecorateDetail(uid: Long, decorateType: DecorType): Result2<BaseDecor>

    suspend fun applyDecoration(decorateType: DecorType, configValue: String): Result2<BaseDecor>

    fun getDecorateViewModel(owner: ViewModelStoreOwner): ProfileTextProvider?

    fun getProfileViewModel(owner: ViewModelStoreOwner): UserProfileRepository?

    fun getSelfUid(): Long

    fun isMyself(): Boolean

    /**
     * refresh defaults to true, and overrides such as ProfileModule's inherit that default.
     */
    suspend fun getUserInfoByUid(uid: Long, refresh:Boolean = true): Result2<UserInfo>

    /**
     * Takes a Set, so a uid cannot appear twice in the request; the result map is keyed by uid.
     */
    suspend fun getUsersInfoByUid(uids: Set<Long>, refresh:Boolean = true): Result2<Map<Long, UserInfo>>

    suspend fun getUserDetail(uid: Long): Result2<CoupleDataResult>

    fun getAlbumViewModel(owner: ViewModelStoreOwner): DecorRepository?

    fun getPhotoViewModel(owner: ViewModelStoreOwner): RankRepository?

    suspend fun getPhotoList(limit: Int): Result2<PhotoListResult>

    /**
     * Looks up the room the user uid is in.
     */
    suspend fun getUserInRoom(uid: Long): Result2<ApiResponse<GetUserInRoomResult>>

    /**
     * A plain Boolean, unlike most suspend calls here, so no error detail comes back.
     */
    suspend fun deletePhoto(photoId: Long): Boolean

    suspend fun getUserHonor(uid: Long, roomId: Long): FollowGuideEntity?

    suspend fun sellCoin(buyer: Long, coinAmount: Int): Result2<Any?>

    /**
     * The Boolean inside a success may itself be null.
     */
    suspend fun isMuted(): Result2<Boolean?>

    fun reportPhoneModel(scene: Int)

    fun isLoggedIn(): Boolean

    fun clearUserData()

    fun reset()

    fun translateCountryCode(countryCode: String): String
}

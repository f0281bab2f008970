/*
 * Declares the profile data operations: suspend calls that load members, user info, labels, cards,
 * photos and follow-guide state, plus synchronous accessors for the login and self uid and a local
 * user-info cache.
 */
package profile.repository

import app.network.model.ApiResponse
import app.profile.dto.CoupleDataResult
import app.profile.dto.GetUserInRoomResult
import app.profile.dto.VerifyMembersResult
import app.profile.label.UserLabel
import app.result.Result2
import com.calviren.misu.profile.data.PhotoListResult
import com.calviren.misu.profile.data.UserInfo
import follow.guide.db.FollowGuideEntity

interface ProfileRepository {
    suspend fun fetchAll(): Result2<ApiResponse<VerifyMembersResult>>

    suspend fun reportPhoneModel(scene: Int): Result2<Any?>

    suspend fun sellCoin(buyer: Long, coinAmount: Int): Result2<Any?>

    suspend fun fetchUserInfo(uid: Long, forceRefresh: Boolean): Result2<UserInfo>

    suspend fun fetchCurrentUser(): Result2<CoupleDataResult>

    suspend fun getUserInRoom(userId: Long): Result2<ApiResponse<GetUserInRoomResult>>

    suspend fun getUserLabels(userId: Long): Result2<List<UserLabel>>

    suspend fun getUserCard(userId: Long): Result2<CoupleDataResult>

    /**
     * Taking a Set means callers cannot pass a uid twice, and the result map is keyed by uid.
     */
    suspend fun getUserInfoMap(
        userIds: Set<Long>,
        forceRefresh: Boolean
    ): Result2<Map<Long, UserInfo>>

    /**
     * Unlike most fetches here, this returns the entity directly rather than wrapped in Result2,
     * so null is the only signal that no record came back.
     */
    suspend fun fetchState(uid: Long, forUid: Long): FollowGuideEntity?

    suspend fun deletePhoto(photoId: Long): Boolean

    suspend fun getPhotoList(limit: Int): Result2<PhotoListResult>

    fun getLoginUid(): Long

    fun getSelfUid(): Long

    fun getSelfUserInfo(): UserInfo?

    fun clear()

    fun saveUserInfo(userInfo: UserInfo)

    fun getCachedUserInfo(uid: Long): UserInfo?

    fun refresh()
}

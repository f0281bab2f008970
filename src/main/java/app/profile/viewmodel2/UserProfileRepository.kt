package app.profile.viewmodel2

import androidx.lifecycle.LiveData
import app.profile.dto.CoupleDataResult
import app.result.Result2
import com.calviren.misu.profile.data.UserInfo

/**
 * Read-only LiveData streams plus commands; results arrive through the streams rather than as
 * return values.
 */
interface UserProfileRepository {
    val userInfo: LiveData<Result2<UserInfo>>
    val profileState: LiveData<CoupleDataResult>
    val currentUser: LiveData<Result2<UserInfo>>
    val tagList: LiveData<List<String>?>
    val userIdMap: LiveData<Result2<Map<Long, Long>>>

    fun getUserInfoById(userId: Long): LiveData<Result2<UserInfo>>

    fun saveUserInfo(userInfo: UserInfo)

    fun loadCoupleData(userId: Long)

    fun loadProfile(id: Long)

    /**
     * Emits the result code of the whitelist check for a countryCode and deviceId pair as LiveData.
     */
    fun countByKey(countryCode: String, deviceId: String): LiveData<Int>

    /**
     * Emits a Boolean flag together with an Int for the given country and language codes.
     */
    fun checkStatus(
        countryCode: String,
        displayLanguageCode: String,
        contentLanguageCode: String
    ): LiveData<Pair<Boolean, Int>>

    fun followUser(userId: Long)

    fun loadUserInRoom(userId: Long)
}

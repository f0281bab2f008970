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

    fun removeUser(userId: Long)

    fun deleteById(id: Long)

    /**
     * Emits the count for a type and key pair as LiveData.
     */
    fun countByKey(type: String, key: String): LiveData<Int>

    /**
     * Emits a Boolean flag together with an Int for the given id, type and status.
     */
    fun checkStatus(id: String, type: String, status: String): LiveData<Pair<Boolean, Int>>

    fun followUser(userId: Long)

    fun unfollowUser(userId: Long)
}

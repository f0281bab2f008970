/*
 * Family data access for callers: one-shot suspend fetches for the user's own family or a family
 * by id, plus a LiveData stream of events for a uid.
 */
package family.data

import androidx.lifecycle.LiveData
import app.network.model.ApiResponse
import app.result.Result2

interface FamilyRepository {

    /**
     * 我的家族信息
     */
    suspend fun fetchMyFamilyInfo(): Result2<ApiResponse<FamilyInfo>>

    /**
     * 其它家族的家族信息
     */
    suspend fun fetchFamilyInfo(
        familyId: Long,
    ): Result2<ApiResponse<FamilyInfo>>

    /**
     * 监听家族事件
     */
    fun observeFamilyEvent(uid: Long): LiveData<Result2<ApiResponse<Any>>>
}

/*
 * Contract for party activity calls: entry config, the home page, paged lists, details and
 * per-room status, plus closing, subscribing, saving and updating activities. Each suspend call
 * returns a Result2, and all but fetchEntryConfig wrap an ApiResponse inside it.
 */
package party.api

import app.network.model.ApiResponse
import app.party.module.model.PartyActivityListResult
import app.party.module.model.PartyActivityOfficialConfigResult
import app.party.module.model.PartyActivitySubscribeInfo
import app.result.Result2
import com.calviren.misu.party.data.PartyActivityConfigInfo
import com.calviren.misu.party.data.PartyActivityStatusInfo

interface PartyActivityService {

    /**
     * Answers without suspending and may return null instead of a failure.
     */
    fun getEntryConfig(): PartyActivityOfficialConfigResult?

    suspend fun fetchEntryConfig(forceRefresh: Boolean): Result2<PartyActivityOfficialConfigResult>

    suspend fun fetchPartyHome(): Result2<ApiResponse<PartyActivityListResult>>

    suspend fun fetchActivityList(page: Int): Result2<ApiResponse<List<PartyActivityStatusInfo>>>

    suspend fun fetchDetail(activityId: Long): Result2<ApiResponse<PartyActivitySubscribeInfo>>

    /**
     * Keyed by the room owner, not by an activity id.
     */
    suspend fun fetchStatus(roomOwner: Long): Result2<ApiResponse<PartyActivityStatusInfo>>

    suspend fun closeActivity(activityId: Long): Result2<ApiResponse<Boolean>>

    suspend fun setSubscribed(activityId: Long, subscribeType: Boolean): Result2<ApiResponse<Boolean>>

    suspend fun saveConfig(config: PartyActivityConfigInfo): Result2<ApiResponse<Any>>

    suspend fun updateConfig(activityId: Long, config: PartyActivityConfigInfo): Result2<ApiResponse<Any>>
}

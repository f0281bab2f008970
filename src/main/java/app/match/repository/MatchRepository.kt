/*
 * Repository contract over the match calls. Chance and game results come back unwrapped to their
 * data, and joining by gender yields a Long. queryMatching and exitMatch keep the ApiResponse
 * envelope. It also exposes the own uid and the match session id, and it takes MatchPhaseListener
 * registrations for phase changes.
 */
package app.match.repository

import app.match.data.ChatMatchResult
import app.core.feature.message.match.data.MatchConfig
import app.match.listener.MatchPhaseListener
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.message.match.data.MatchGameResult
import com.calviren.misu.profile.data.Gender

interface MatchRepository {
    suspend fun getMatchChance(): Result2<MatchConfig>
    suspend fun requestMatchByGender(gender: Gender): Result2<Long>
    suspend fun queryMatching(matchId: Long): Result2<ApiResponse<ChatMatchResult>>
    suspend fun getMatchGameResult(): Result2<MatchGameResult>
    suspend fun exitMatch(matchId: Long): Result2<ApiResponse<Any>>
    fun getMyUid(): Long
    fun getMatchSessionId(): Long
    fun addListener(listener: MatchPhaseListener)
    fun removeListener(listener: MatchPhaseListener)
}

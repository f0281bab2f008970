/*
 * Wraps the MatchApi endpoints for chat matching and caches the remaining chances, cooldown and
 * refresh values returned by getMatchChance. requestMatchByGender returns a match id, which
 * callers then pass to queryMatching and exitMatch. Whenever the remaining count is set, reduced
 * or zeroed, the registered listeners get the new count.
 */
package com.calviren.misu.message.match.manager

import android.os.SystemClock
import app.network.model.ApiResponse
import app.result.ApiError
import app.result.Result2
import j.m.a.util.sync.ListenerList
import app.match.data.ChatMatchRequest
import app.match.data.ChatMatchResult
import app.core.feature.message.match.data.MatchConfig
import app.match.data.MatchGameRequest
import app.message.match.error.mapError
import app.match.listener.MatchPhaseListener
import app.match.api.MatchApi
import app.match.repository.MatchRepository
import com.calviren.misu.App
import com.calviren.misu.message.match.constant.ChatMatchNoChanceToMatch
import com.calviren.misu.message.match.data.MatchGameResult
import com.calviren.misu.profile.data.Gender

/**
 * 配對聊天的管理邏輯
 *
 */
class ChatMatchManager : MatchRepository {

    /**
     * Stays 0 until getMatchChance succeeds, so requests made before that call never decrement it.
     */
    private var remainMatchTimes = 0

    private var cooldownMillis = 0L

    private var refreshMillis = 0L

    /**
     * The service is created on the first getHttpService call, not when the manager is built.
     */
    private val chatMatchHttpService: Lazy<MatchApi> =
        lazy { App.instance.networkService.createService(MatchApi::class.java) }

    private val listeners = ListenerList<MatchPhaseListener>()

    override suspend fun requestMatchByGender(gender: Gender): Result2<Long> {
        // This elapsed realtime is both the matchId sent to the server and the success value, so
        // it identifies the match in later query and cancel calls.
        val requestTime = SystemClock.elapsedRealtime()
        return when (val matchResult = getHttpService().addMatching(
            ChatMatchRequest(matchId = requestTime, female = gender == Gender.FEMALE))) {

            is Result2.Success -> {
                // A chance is used only while chances remain, and listeners then get the new count.
                if (remainMatchTimes > 0) {  remainMatchTimes--; notifyRemainMatchTimesChanged() }
                Result2.Success(requestTime)
            }

            is Result2.Failure -> {
                // Only a mapped ChatMatchNoChanceToMatch error zeroes the local count; every other
                // failure leaves it unchanged and is returned as mapped.
                val error = mapError(matchResult.error)
                if (error is ChatMatchNoChanceToMatch) {
                    remainMatchTimes = 0
                    notifyRemainMatchTimesChanged()
                }
                Result2.Failure(error)
            }
        }
    }

    override fun addListener(listener: MatchPhaseListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MatchPhaseListener) {
        listeners.remove(listener)
    }

    override suspend fun getMatchChance(): Result2<MatchConfig> {
        return when (val result = getHttpService().getMatchChance()) {
            is Result2.Success -> {
                // The non-null assertion throws when a successful response has null data, before
                // any cached value changes.
                val matchConfig = result.data.data!!
                remainMatchTimes = matchConfig.remainMatchTimes
                cooldownMillis = matchConfig.cooldownMillis
                refreshMillis = matchConfig.refreshMillis
                // Listeners are notified even when the fetched count equals the cached one.
                notifyRemainMatchTimesChanged()
                Result2.Success(matchConfig)
            }
            is Result2.Failure -> result
        }
    }

    override suspend fun getMatchGameResult(): Result2<MatchGameResult> {
        return when (val result = getHttpService().playMatchGame(
            MatchGameRequest(type = 1))) {
            is Result2.Success -> {
                // A successful call with null data is turned into a Failure that carries a fresh
                // ApiError.
                if (result.data.data != null) {
                    Result2.Success(result.data.data!!)
                } else {
                    Result2.Failure(ApiError())
                }
            }
            is Result2.Failure -> result
        }
    }
    override suspend fun queryMatching(
            matchId: Long
    ): Result2<out ApiResponse<ChatMatchResult>> {
        return getHttpService().queryMatching(
            ChatMatchRequest(matchId = matchId))
    }

    override suspend fun exitMatch(matchId: Long): Result2<out ApiResponse<Any>> {

        return getHttpService().cancelMatching(
            ChatMatchRequest(
                matchId = matchId)
        )
    }

    override fun getMyUid(): Long {
        // Returns the cooldownMillis stored by the last successful getMatchChance, or 0 before
        // any.
        return cooldownMillis
    }
    override fun getMatchSessionId(): Long {
        // Returns the refreshMillis stored by the last successful getMatchChance, or 0 before any.
        return refreshMillis
    }

    private fun getHttpService() = chatMatchHttpService.value

    private fun notifyRemainMatchTimesChanged() {
        // Each listener receives the current remaining count through onPhaseChanged.
        listeners.forEach { it.onPhaseChanged(remainMatchTimes) }
    }
}

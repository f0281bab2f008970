/*
 * Runs one chat match session for a screen. startMatching asks chatMatchManager for a match by the
 * chosen gender and stores the returned id. It then waits for a pushed result through
 * resultObserver, polls queryMatching on a delayed runnable, and arms a second runnable that ends
 * the match with a timeout. Every ending goes through handleMatchResult, which clears both timers
 * and the push listener, publishes chatMatchResult and reports a FINISH event. Phase changes from
 * the manager are forwarded to the countdown LiveData, and onCleared exits a pending match and
 * detaches every listener.
 */
package com.calviren.misu.message.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.match.data.ChatMatchResult
import app.match.listener.MatchPhaseListener
import app.match.viewstate.MatchViewState
import profile.module.ProfileModule
import app.core.frame.arch.livedata.MutableResultLiveData
import app.core.frame.arch.viewmodel.BaseViewModel
import app.log.Logger2
import app.network2.ResultRepository
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.base.CommonTimeoutError
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.misu.App
import com.calviren.misu.message.match.data.MatchGameResult
import com.calviren.misu.message.match.datasource.ChatMatchLocalService
import com.calviren.misu.message.match.manager.chatMatchManager
import com.calviren.misu.message.match.stat.ChatMatchStatEvent
import com.calviren.misu.profile.data.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatMatchViewModel : BaseViewModel(), MatchViewState, MatchPhaseListener {

    /**
     * Zero until startMatching succeeds; cancelMatching treats any value at or below zero as no
     * match to exit.
     */
    private var matchId = 0L
    /**
     * Set only after a successful start and cleared by each handled result, so onCleared exits the
     * match only while it is still pending.
     */
    private var isMatching = false
    var gender: Gender = Gender.FEMALE
    /**
     * Declared read-only but written through setLiveValue; it carries the phase number passed to
     * onPhaseChanged.
     */
    private val matchTimes: LiveData<Int> = MutableLiveData()
    val chatMatchResult: LiveData<Result2<ChatMatchResult>> = MutableLiveData()
    private val chatMatchLocalService: ChatMatchLocalService by lazy { ChatMatchLocalService() }

    private val queryRunnable: Runnable by lazy { Runnable { queryMatching() } }

    private val timeoutRunnable: Runnable by lazy {
        Runnable {
            // Passes the current matchId, so the id check in handleMatchResult accepts it and the
            // timeout ends whichever match is running.
            handleMatchResult(matchId, Result2.Failure(CommonTimeoutError()))
        }
    }

    private val resultObserver = object : ResultRepository<ChatMatchResult>() {
        override fun getTag(): String = "MATCH_RESULT_NOTIFY"

        // Pushes for another match id are rejected here, before save is reached.
        override fun isValid(data: ChatMatchResult?): Boolean {
            return data != null
                    && data.matchId == matchId
        }

        override fun save(data: ChatMatchResult) {
            handleMatchResult(data.matchId, Result2.Success(data))
        }
    }

    init {
        // A saved preference wins; only when none exists is the opposite of the user's own gender
        // used, so a FEMALE user gets MALE and any other or unknown user gets FEMALE.
        gender = Gender.fromValue(chatMatchLocalService.selectGender)
        if (gender == Gender.NO_INIT) {
            val currentUser = ProfileModule.getCurrentUser()
            val currentOwnGender = currentUser?.gender
            // 默认异性
            gender =
                    if (currentOwnGender == Gender.FEMALE.gender) Gender.MALE else Gender.FEMALE
        }
        // Paired with removeListener in onCleared, so phases stop arriving once the view model is
        // cleared.
        chatMatchManager.addListener(this)
    }

    override fun getMatchCountdown(): LiveData<Int> {
        return matchTimes
    }

    override fun getMatchResult(): LiveData<MatchGameResult> {
        // Each call returns a new LiveData; it receives the data on success or null on failure
        // once the coroutine finishes.
        val result = MutableResultLiveData<MatchGameResult>()
        viewModelScope.launch {
            val res = chatMatchManager.getMatchGameResult()
            Logger2.log("tag_chat_match", "startMatchGame", res)
            if (res is Result2.Success) {
                setLiveValue(result, res.data)
            } else if (res is Result2.Failure) {
                setLiveValue(result, null)
            }
        }
        return result
    }

    override fun onPhaseChanged(phase: Int) {
        val time = getMatchCountdown()
        // 将阶段反馈给页面
        setLiveValue(time, phase)
    }

    override fun resetMatch() {
        viewModelScope.launch {
            // The result is only logged; nothing here reads it.
            val res = chatMatchManager.getMatchChance()
            Logger2.log("tag_chat_match", "getMatchConfig", res)
        }

    }

    private fun handleMatchResult(matchId: Long, result: Result2<ChatMatchResult>) {
        Logger2.log("tag_chat_match", "handleMatchResult", result)
        // Results whose id differs from the current matchId are dropped, e.g. a late answer for
        // match 41 after match 42 has started.
        if (this.matchId != matchId) {
            // id不匹配
            return
        }
        isMatching = false
        var uid: Long? = null
        var phase: Int? = null
        val isSuccess = result is Result2.Success
        if (result is Result2.Success) {
            // A separate scope, not tied to viewModelScope, so this refresh is not cancelled when
            // the view model is cleared.
            CoroutineScope(Dispatcher.uiDispatcher).launch {
                // 匹配成功了，重新查询机会数
                val res = chatMatchManager.getMatchChance()
                Logger2.log("tag_chat_match", "getMatchConfig", res)
            }
            uid = result.data.matchedUid
            phase = result.data.matchedPhase
        }
        // Both timers and the push listener are removed so no further poll, timeout or push
        // reaches this match.
        cancelTimeoutTimer()
        cancelQueryTimer()
        App.instance.networkService.removeListener(resultObserver)
        setLiveValue(chatMatchResult, result)

        // 上报信息
        val event = ChatMatchStatEvent(ChatMatchStatEvent.Action.FINISH)
        event.idParam.withValue(matchId)
        event.opGender.withValue(gender.gender)
        event.selfGender.withValue(ProfileModule.getCurrentUser()?.gender
                ?: Gender.NO_INIT.gender)
        event.opUid.withValue(uid)
        event.step.withValue(phase)
        event.result.withValue(if (isSuccess) CommonEventValue.Result.SUCCESS
        else CommonEventValue.Result.FAILED)
        event.report()
    }

    /**
     * 查询匹配结果
     */
    private fun queryMatching() {
        viewModelScope.launch {
            // The id is captured before suspending so the answer is attributed to the match that
            // was queried, even if matchId changes meanwhile.
            val id = matchId
            val res = chatMatchManager.queryMatching(id)
            Logger2.log("tag_chat_match", "queryMatching", res)
            if (res is Result2.Success) {
                // The success payload is cast to an ApiResponse whose data is a ChatMatchResult;
                // any other type throws ClassCastException.
                val chatMatchResult = (res.data as ApiResponse).data as ChatMatchResult?
                if (chatMatchResult == null) {
                    handleMatchResult(id, Result2.Failure(CommonDataNullError()))
                    return@launch
                }
                // A matchedUid of 0 means no partner yet; polling repeats until one arrives, the
                // timeout fires or a push ends the match.
                if (chatMatchResult.matchedUid == 0L) {
                    // 无数据时才循环查询
                    scheduleQueryRetry()
                    return@launch
                }
                handleMatchResult(id, Result2.Success(chatMatchResult))
            } else if (res is Result2.Failure) {
                handleMatchResult(id, res)
            }
        }
    }

    /**
     * 取消匹配
     */
    fun cancelMatching() {
        if (matchId <= 0) {
            return
        }
        // A separate scope lets the exit request run when called from onCleared, by which time
        // viewModelScope is already cancelled.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val res = chatMatchManager.exitMatch(matchId)
            Logger2.log("tag_chat_match", "cancelMatching", res)
        }
    }

    /**
     * 取消查询定时器
     */
    private fun cancelQueryTimer() {
        removeCallback(queryRunnable)
    }

    /**
     * 取消超时定时器
     */
    private fun cancelTimeoutTimer() {
        removeCallback(timeoutRunnable)
    }

    /**
     * 开始匹配
     */
    fun startMatching(): LiveData<Result2<Any>> {
        val liveData = MutableResultLiveData<Result2<Any>>()
        viewModelScope.launch {
            val res = chatMatchManager.requestMatchByGender(gender)
            Logger2.log("tag_chat_match", "startMatching", res)
            when (res) {
                is Result2.Success -> {
                    val event = ChatMatchStatEvent(ChatMatchStatEvent.Action.START)
                    event.idParam.withValue(res.data)
                    event.opGender.withValue(gender.gender)
                    event.selfGender.withValue(ProfileModule.getCurrentUser()?.gender
                            ?: Gender.NO_INIT.gender)
                    event.report()
                    // 请求匹配成功
                    matchId = (res.data as Number).toLong()
                    isMatching = true
                    App.instance.networkService.addListener(resultObserver)
                    // Each timer is cancelled before it is rescheduled, so a repeated start leaves
                    // one pending runnable of each kind.
                    cancelQueryTimer()
                    scheduleQueryRetry()
                    cancelTimeoutTimer()
                    scheduleTimeoutCountdown()
                }
                is Result2.Failure -> {

                }
            }
            // Published for both outcomes; a failure gets no other handling.
            setLiveValue(liveData, res)
        }
        return liveData
    }

    private fun scheduleQueryRetry() {
        // The returned value is taken as seconds: 3 schedules the next poll after 3000 ms, while 0
        // disables polling and leaves only push and timeout.
        val delay = chatMatchManager.getMatchSessionId()
        if (delay == 0L) {
            // 没查询到匹配结果刷新时间
            return
        }
        postDelayedOnUiThread(queryRunnable, delay * 1000)
    }

    private fun scheduleTimeoutCountdown() {
        // Also taken as seconds; with 0 no timeout is armed, so a match with no pushed or polled
        // answer stays pending.
        val delay = chatMatchManager.getMyUid()
        if (delay == 0L) {
            return
        }
        postDelayedOnUiThread(timeoutRunnable, delay * 1000)
    }

    /**
     * 更新匹配偏好
     */
    fun updateGender(gender: Gender) {
        this.gender = gender
        // Persisted so the next init reads it instead of falling back to the opposite-gender
        // default.
        chatMatchLocalService.selectGender = gender.gender
    }

    override fun onCleared() {
        super.onCleared()
        // The server-side exit is sent only while a match is still pending; the timers and
        // listeners below are cleared in every case.
        if (isMatching) {
            cancelMatching()
        }
        cancelTimeoutTimer()
        cancelQueryTimer()
        App.instance.networkService.removeListener(resultObserver)
        chatMatchManager.removeListener(this)
    }
}

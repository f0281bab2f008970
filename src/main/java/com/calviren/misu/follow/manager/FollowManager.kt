/*
 * Caches the current follow counts and tells listeners when they change. Counts arrive by two
 * paths: an HTTP fetch through getFollowInfo, and pushed results tagged FOLLOW_INFO_NOTIFY from
 * the network service. Both paths go through setFollowInfo, which stores the value and then
 * notifies followInfoNotifier. A true value from the network listener starts a new fetch.
 */
package com.calviren.misu.follow.manager

import app.util.ValueListener
import app.network2.ResultRepository
import app.result.Result2
import j.m.a.util.sync.ListenerList
import app.follow.data.FollowCountInfo
import app.follow.listener.FollowCountListener
import app.follow.api.FollowApi
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.addNetworkListener
import com.calviren.misu.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class FollowManager : ValueListener, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    var followInfo: FollowCountInfo? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other coroutines. Work
     * resumes on the UI dispatcher, so cache writes and listener calls run there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.uiDispatcher)

    /**
     * Receives pushed count updates and routes them into the same cache and notify path as a
     * fetch.
     */
    private val followInfoListener = object : ResultRepository<FollowCountInfo>() {
        override fun getTag(): String =
            "FOLLOW_INFO_NOTIFY"

        // Only non-null data counts as valid and is handed to save.
        override fun isValid(data: FollowCountInfo?) = data != null

        override fun save(data: FollowCountInfo) {
            setFollowInfo(data)
        }
    }

    init {
        addNetworkListener(this)

        App.instance.networkService.register(followInfoListener)
    }

    private val followHttpServiceLazy = lazy {
        App.instance.networkService.createService(FollowApi::class.java)
    }

    private val followHttpService get() = followHttpServiceLazy.value

    val followInfoNotifier = ListenerList<FollowCountListener>()

    /**
     * 拉去最新的follow信息
     */
    fun fetchFollowInfo() {
        // Fire and forget: the result is dropped, and listeners hear of a success through
        // setFollowInfo.
        launch {
            getFollowInfo()
        }
    }

    suspend fun getFollowInfo(): Result2<FollowCountInfo> {
        val result = followHttpService.getFollowInfo()

        // On success the payload is taken out of the response envelope, cached and returned as a
        // new Success. A failure passes through and leaves the cache unchanged.
        return when (result) {
            is Result2.Success -> result.data.data!!.let {
                setFollowInfo(it)
                Result2.Success(it)
            }
            is Result2.Failure -> result
        }
    }

    @JvmName("updateFollowInfo")
    private fun setFollowInfo(info: FollowCountInfo?) {
        // A null value clears the cache without notifying anyone.
        followInfo = info

        info?.also {
            notifyFollowInfoChanged(it)
        }
    }

    private fun notifyFollowInfoChanged(info: FollowCountInfo) {
        followInfoNotifier.forEachListener { it.onCountChanged(info) }
    }

    /**
     * Only true triggers a refetch, and false is ignored.
     */
    override fun onValueChanged(value: Boolean) {
        if (value) {
            fetchFollowInfo()
        }
    }
}

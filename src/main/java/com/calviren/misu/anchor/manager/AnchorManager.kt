/*
 * Wraps the anchor network API behind the IAnchorManager interface and keeps an in-memory cache of
 * the user's anchor type. The guide, quick-say-hi user and quick-say-hi calls pass straight
 * through to the lazily created AnchorApi service. checkAnchorType and getAnchorType share
 * anchorType and lastFetchTime, and either one refreshes both on a successful fetch, so one call's
 * fetch also serves the other's cached reads. clear resets both fields, so the next cached read
 * fetches again.
 */
package com.calviren.misu.anchor.manager

import android.os.SystemClock
import app.network.model.ApiResponse
import app.result.Result2
import app.anchor.model.AnchorCenterGuide
import app.anchor.model.AnchorQuickChatRequest
import app.anchor.model.QuickSayHiUser
import app.anchor.api.AnchorApi
import app.anchor.service.AnchorManager as IAnchorManager
import com.calviren.misu.App
import com.calviren.misu.anchor.data.AnchorActionType
import com.calviren.misu.anchor.data.AnchorType

internal class AnchorManager : IAnchorManager {
    companion object {
        // 缓存判定的时间， 10分钟
        const val ANCHOR_CHECK_TIME = 10 * 60 * 1000
    }

    /**
     * Created on first use, so App.instance and its network service must be ready before the first
     * API call here.
     */
    private val anchorHttpService by lazy {
        App.instance.networkService.create(AnchorApi::class.java)
    }

    private var anchorType: AnchorType? = null
    /**
     * Set from SystemClock.elapsedRealtime, which keeps counting through deep sleep and ignores
     * wall-clock changes; zero means nothing has been fetched since creation or clear.
     */
    private var lastFetchTime: Long = 0

    override fun clear() {
        anchorType = null
        lastFetchTime = 0
    }

    override fun reportAction(action: AnchorActionType, value: Long) {
    }

    override suspend fun getAnchorCenterGuide(scene: Long): Result2<ApiResponse<AnchorCenterGuide>> {
        return anchorHttpService.getAnchorCenterGuide(scene)
    }

    override suspend fun getQuickSayHiUsers(): Result2<ApiResponse<QuickSayHiUser>> {
        return anchorHttpService.getQuickSayHiUsers()
    }

    override suspend fun quickSayHi(request: AnchorQuickChatRequest): Result2<ApiResponse<Any>> {
        return anchorHttpService.quickSayHi(request)
    }

    suspend fun checkAnchorType(cache: Boolean): Result2<Boolean> {
        // Fetches when the caller skips the cache, nothing is cached, or the entry is at least
        // ANCHOR_CHECK_TIME old; fetched at 1,000 ms, a read at 601,000 ms refetches. A failure is
        // returned unchanged and leaves the older cache in place.
        if (!cache || anchorType == null
                || SystemClock.elapsedRealtime() - lastFetchTime >= ANCHOR_CHECK_TIME) {
            when (val result = anchorHttpService.checkAnchorType()) {
                is Result2.Success -> {
                    anchorType = AnchorType.fromType(result.data.data)
                    lastFetchTime = SystemClock.elapsedRealtime()
                    // A null type after the fetch maps to false.
                    return Result2.Success(anchorType?.isAnchor ?: false)
                }
                is Result2.Failure -> return result
            }
        }
        return Result2.Success(anchorType?.isAnchor ?: false)
    }

    override suspend fun getAnchorType(cache: Boolean): Result2<AnchorType> {
        // Same refresh rule as checkAnchorType, but the cached type itself is returned instead of
        // its isAnchor flag.
        if (!cache || anchorType == null
                || SystemClock.elapsedRealtime() - lastFetchTime >= ANCHOR_CHECK_TIME) {
            when (val result = anchorHttpService.checkAnchorType()) {
                is Result2.Success -> {
                    anchorType = AnchorType.fromType(result.data.data)
                    lastFetchTime = SystemClock.elapsedRealtime()
                }
                is Result2.Failure -> return result
            }
        }
        return Result2.Success(anchorType!!)
    }
}

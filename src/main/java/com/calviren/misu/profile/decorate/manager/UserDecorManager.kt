/*
 * Fetches, caches and updates per-user decorations from the user config API, and tells registered
 * listeners when one changes. getDecor returns a cached decor while it is under ten minutes old
 * and otherwise requests that one config. updateUserConfig posts a new value. Both send the
 * response through handleUserConfigResult, which builds the decor for the type, stamps it and
 * stores it in an LRU cache keyed by uid, then by type. Listeners are called on the UI dispatcher
 * only when the stored decor is new or not the same item. getDecorDetail stands apart: it maps a
 * VIP level's config to a profile frame without touching the cache.
 */
package com.calviren.misu.profile.decorate.manager

import android.os.SystemClock
import android.util.Log
import android.util.LruCache
import app.network.model.ApiResponse
import level.vip.data.VipConfig
import app.result.Result2
import app.user.api.UserApi
import app.util.FormatUtils
import com.google.gson.reflect.TypeToken
import com.calviren.frame.base.CommonDataNullError
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.gson
import com.calviren.misu.App
import com.calviren.misu.profile.decorate.data.DecorType
import j.m.a.util.sync.ListenerList
import kotlinx.coroutines.withContext
import java.util.EnumMap
import java.util.HashMap
import profile.decor.listener.DecorListener
import profile.decor.model.BaseDecor
import profile.decor.model.HighPotentialVibrationPromptDecor
import profile.decor.model.IdentifiedDecor
import profile.decor.model.RoomGiftLevelUpSpeedUpDecor
import profile.decor.model.SpeedupInfo
import profile.decor.model.SVGAAvatarFrameDecor
import profile.decor.model.SVGAProfileFrameDecor
import profile.decor.model.UserConfigResult
import profile.decor.model.UserConfigUpdateRequest
import profile.decor.repository.DecorRepository
import profile.module.ProfileModule

internal class UserDecorManager : DecorRepository {
    private val listeners = ListenerList<DecorListener>()
    /**
     * Holds up to 200 users; each entry maps a decor type to the last decor built for that user,
     * stamped with elapsedRealtime.
     */
    private val decorCache = LruCache<Long, EnumMap<DecorType, BaseDecor>>(DECOR_CACHE_SIZE)

    /**
     * Built on first request, so the network service is not asked for the API until a call needs
     * it.
     */
    private val profileHttpService: UserApi by lazy {
        App.instance.networkService.create(UserApi::class.java)
    }

    /**
     * Reads and writes no cache entry and notifies no listeners.
     */
    override suspend fun getDecorDetail(level: Long): Result2<IdentifiedDecor> {
        return toVipFrameResult(
            level,
            profileHttpService.getOneVipConfigByLevel(level)
        )
    }

    override fun registerListener(listener: DecorListener) {
        listeners.add(listener)
    }

    override fun unregisterListener(listener: DecorListener) {
        listeners.remove(listener)
    }

    override suspend fun getDecor(
        uid: Long,
        type: DecorType,
        useCache: Boolean,
    ): Result2<BaseDecor> {
        if (useCache) {
            // Example: a decor stamped at 1,000,000 ms elapsed is served until 1,599,999 ms; at
            // 1,600,000 ms the 600,000 ms limit is reached and the server is queried.
            decorCache[uid]?.get(type)?.let { decor ->
                val cacheExpired =
                    SystemClock.elapsedRealtime() - decor.lastUpdateTime >= DECOR_CACHE_EXPIRE_TIME
                if (!cacheExpired) {
                    return Result2.Success(decor)
                }
            }
        }
        // A miss, an expired entry or useCache false all request only this one config id.
        val data = profileHttpService.getUserCommonConfig(
            uid = uid,
            config = listOf(type.value)
        )
        return handleUserConfigResult(uid, type, data)
    }

    private fun toVipFrameResult(level: Long, result: Result2<ApiResponse<VipConfig>>): Result2<IdentifiedDecor> {
        return when (result) {
            is Result2.Success -> {
                // A success whose payload or url is null is returned as a Failure.
                result.data.data?.vipUserInfoCard?.let { Result2.Success(SVGAProfileFrameDecor(it, null)) }
                    ?: Result2.Failure(CommonDataNullError())
            }

            is Result2.Failure -> {
                result
            }
        }
    }

    private suspend fun handleUserConfigResult(
        uid: Long,
        type: DecorType,
        data: Result2<ApiResponse<UserConfigResult>>,
    ): Result2<BaseDecor> {
        return when (data) {
            is Result2.Success -> {
                val config = data.data.data
                // A missing payload, config map or key falls back to an empty string, so each
                // branch still builds a decor instead of returning a Failure.
                val configKeyValue = config?.configs?.get(type.value) ?: ""
                val decor = when (type) {
                    DecorType.AVATAR_FRAME -> SVGAAvatarFrameDecor(configKeyValue, null)
                    DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT -> {
                        val highPotentialStartValue =
                            FormatUtils.toIntSafe(configKeyValue)
                        HighPotentialVibrationPromptDecor(highPotentialStartValue)
                    }

                    DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP -> {
                        // Malformed JSON is logged and gives a null info rather than a Failure; a
                        // missing ts falls back to the current wall-clock time.
                        val speedupInfo =
                            try {
                                gson.fromJson<SpeedupInfo?>(
                                    configKeyValue,
                                    object : TypeToken<SpeedupInfo?>() {}.type
                                )
                            } catch (e: Exception) {
                                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                                null
                            }
                        RoomGiftLevelUpSpeedUpDecor(speedupInfo, config?.ts ?: System.currentTimeMillis())
                    }
                }
                // The new map is put into the cache before the write, so later cache reads see the
                // new decor.
                var cacheEntry = decorCache[uid]
                if (cacheEntry == null) {
                    cacheEntry = EnumMap(DecorType::class.java)
                    decorCache.put(uid, cacheEntry)
                }
                // Read before the overwrite so the change check compares against the previous
                // decor.
                val oldDecor = cacheEntry[type]
                // Uses the same elapsedRealtime clock that the expiry check in getDecor compares
                // against.
                decor.lastUpdateTime = SystemClock.elapsedRealtime()
                cacheEntry[type] = decor
                // Listeners fire only for a first value or one that isSameItem rejects; the cache
                // stamp is refreshed either way.
                if (oldDecor == null || !oldDecor.isSameItem(decor)) {
                    // The change map carries only this uid and type, in fresh maps kept apart from
                    // the cache.
                    val map = HashMap<Long, Map<DecorType, BaseDecor>>().apply {
                        put(
                            uid,
                            EnumMap<DecorType, BaseDecor>(DecorType::class.java).apply {
                                put(type, decor)
                            })
                    }
                    notifyDecorChanged(map)
                }
                Result2.Success(decor)
            }

            is Result2.Failure -> {
                data
            }
        }
    }

    /**
     * Listeners run on the UI dispatcher, and the caller suspends until every listener has been
     * called.
     */
    private suspend fun notifyDecorChanged(changed: Map<Long, Map<DecorType, BaseDecor>>) {
        withContext(Dispatcher.instance.uiDispatcher) {
            listeners.forEach { it.onDecorsChanged(changed) }
        }
    }

    companion object {
        /**
         * Ten minutes in milliseconds, compared with differences of elapsedRealtime.
         */
        private const val DECOR_CACHE_EXPIRE_TIME = 10 * 60 * 1000
        private const val DECOR_CACHE_SIZE = 200
    }

    override suspend fun updateUserConfig(type: DecorType, configValue: String): Result2<BaseDecor> {
        // The result is cached under the locally cached uid, not under a uid from the response.
        val uid = ProfileModule.getCachedUid()
        val data = profileHttpService.updateCommonConfig(
            UserConfigUpdateRequest(
                configId = type.value,
                configValue = configValue
            )
        )
        return handleUserConfigResult(uid, type, data)
    }
}

/*
 * Keeps a cache of global config values, keyed by config type number, which is filled from the
 * config API, saved as JSON through GlobalConfigLocalService and restored when the manager is
 * built. Callers register GlobalConfigCallback listeners per GlobalConfigType. The fetch methods
 * run in a scope on the single background dispatcher. On success they update the cache and the
 * saved JSON and notify listeners, and otherwise they notify from cached values. The all-types
 * path can also enqueue a periodic WorkManager job, which clear cancels along with emptying the
 * cache and listeners.
 */
package com.calviren.misu.config

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.model.ConfigApi
import app.model.GetGlobalConfigRequest
import app.model.GetGlobalConfigResult
import app.model.GlobalConfigCallback
import app.log.Logger2
import app.network.model.ApiResponse
import app.result.Result2
import j.m.a.util.sync.ListenerList
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.gson
import com.calviren.frame.data.json.toJson
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.config.worker.FetchGlobalConfigWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

const val TAG_GLOBAL_CONFIG = "tag_global_config"

/**
 * Shared by schedulePeriodicFetch and clear, so clear cancels exactly the job that was enqueued.
 */
private const val WORK_NAME = "globalConfigWorker"

class GlobalConfigManager : app.base.feature.config.GlobalConfigManager, CoroutineScope {
    private val configHttpService: ConfigApi
        get() = configHttpServiceLazy.value
    /**
     * The API client is created on first use, not at construction.
     */
    private val configHttpServiceLazy = lazy {
        App.instance.networkService.create(ConfigApi::class.java)
    }

    /**
     * Millisecond base for getAllGlobalConfig's 15-minute check, subtracted from
     * System.currentTimeMillis().
     */
    private var lastFetchTime: Int = 0

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * SupervisorJob keeps one failed launched coroutine from cancelling the scope and the rest of
     * its work.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatcher.singleBgDispatcher
    )

    /**
     * Per-type timestamps read by getGlobalConfig's 15-minute check; a missing entry counts as 0.
     */
    private val lastFetchTimes = ConcurrentHashMap<GlobalConfigType, Long>()

    private val listeners = ConcurrentHashMap<GlobalConfigType, ListenerList<GlobalConfigCallback>>()

    // Configs cached locally as JSON, keyed by config type value
    private val configs: HashMap<Int, List<String>> = run {
        // If parsing the saved JSON throws, the error is logged and an empty map is used, as when
        // Gson returns null.
        var map: HashMap<Int, List<String>>? = null
        val string = GlobalConfigLocalService.configMap
        try {
            // The token carries the full generic type, so Gson builds Int keys and List<String>
            // values instead of its default types.
            val type = ConfigMapToken().type
            map = gson.fromJson<HashMap<Int, List<String>>>(string, type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
        }

        map ?: HashMap()
    }

    /**
     * Sent as the request's type list, so one call asks for every enum value.
     */
    private val configTypeValues: List<Int> = GlobalConfigType.values().map { it.value }

    /**
     * Gets the existing list or makes a new one, then stores it back, so the first add for a type
     * creates its entry.
     */
    override fun addListener(configType: GlobalConfigType, l: GlobalConfigCallback) {
        val list = listeners[configType] ?: ListenerList()
        list.add(l)
        listeners[configType] = list
    }

    /**
     * Removing for a type with no list stores an empty list for that type.
     */
    override fun removeListener(configType: GlobalConfigType, l: GlobalConfigCallback) {
        val list = listeners[configType] ?: ListenerList()
        list.remove(l)
        listeners[configType] = list
    }

    /**
     * Fetches when forceNet is set or more than 15 * 60 * 1000 = 900,000 ms have passed since the
     * type's stored time.
     */
    override fun getGlobalConfig(forceNet: Boolean, configType: GlobalConfigType) {
        launch {
            var needFetch = forceNet
            if (!needFetch) {
                val lastFetchTime = lastFetchTimes[configType] ?: 0L
                val interval = System.currentTimeMillis() - lastFetchTime
                needFetch = interval > 15 * 60 * 1000
            }
            if (needFetch) {
                val result = configHttpService.getGlobalConfig(GetGlobalConfigRequest(listOf(configType.value)))
                Logger2.logResult("tag_global_config", "getGlobalConfig,type:${configType.value}", result)

                // Only a success with a list for this type updates the cache, rewrites the whole
                // saved map, notifies and returns; any other outcome falls through to the cached
                // value.
                if (result is Result2.Success) {
                    val configList = result.data.data?.configsMap?.get(configType.value)
                    if (configList != null) {
                        configs[configType.value] = configList
                        // A null from toJson stores an empty string.
                        GlobalConfigLocalService.configMap = configs.toJson() ?: ""
                        notifyConfigs(configType, configList)
                        return@launch
                    }
                }
            }
            // Without a cached entry no listener is called.
            val configs = configs[configType.value]
            if (configs != null) {
                notifyConfigs(configType, configs)
            }
        }
    }

    override fun clear() {
        launch {
            configs.clear()
            listeners.clear()
            WorkManager.getInstance(AppUtil.appContext).cancelUniqueWork(WORK_NAME)
        }
    }

    /**
     * Runs on the caller's context: returned types overwrite cached ones, other types stay, and
     * the raw result is returned whether or not it succeeded.
     */
    override suspend fun suspendGetAllGlobalConfig(): Result2<ApiResponse<GetGlobalConfigResult>> {
        val result = configHttpService.getGlobalConfig(GetGlobalConfigRequest(configTypeValues))
        Logger2.logResult("tag_global_config", "getAllGlobalConfig", result)
        if (result is Result2.Success) {
            result.data.data?.let {
                configs.putAll(it.configsMap)
                GlobalConfigLocalService.configMap = configs.toJson() ?: ""
                notifyConfigs(copyConfigs())
            }
        }
        return result
    }

    /**
     * Reads the cache directly; null when the type was never loaded.
     */
    override fun getConfigValues(configType: GlobalConfigType): List<String>? {
        return configs[configType.value]
    }

    /**
     * Listeners get the whole cache whether or not a fetch ran or succeeded.
     */
    override fun getAllGlobalConfig(forceNet: Boolean) {
        if (forceNet) {
            schedulePeriodicFetch()
        }
        launch {
            var needFetch = forceNet
            if (!needFetch) {
                val interval = System.currentTimeMillis() - lastFetchTime
                needFetch = interval > 15 * 60 * 1000
            }
            if (needFetch) {
                val result = configHttpService.getGlobalConfig(GetGlobalConfigRequest(configTypeValues))
                Logger2.logResult("tag_global_config", "getAllGlobalConfig", result)
                if (result is Result2.Success) {
                    result.data.data?.let {
                        configs.putAll(it.configsMap)
                        GlobalConfigLocalService.configMap = configs.toJson() ?: ""
                        notifyConfigs(copyConfigs())
                        return@launch
                    }
                }
            }
            notifyConfigs(copyConfigs())
        }
    }

    /**
     * The snapshot is taken on the background dispatcher, so listeners on the UI dispatcher get a
     * copy, not the live cache.
     */
    suspend fun copyConfigs(): Map<Int, List<String>> {
        return withContext(Dispatcher.singleBgDispatcher) {
            mutableMapOf<Int, List<String>>().apply {
                putAll(configs)
            }
        }
    }

    /**
     * Calls listeners on the caller's thread, which for getGlobalConfig is the scope's dispatcher,
     * unlike the map overload.
     */
    fun notifyConfigs(configType: GlobalConfigType, configs: List<String>) {
        listeners[configType]?.forEach {
            it.onConfigGet(configType, configs)
        }
    }

    /**
     * Keys for which fromValue finds no GlobalConfigType are skipped, as are types with no
     * listeners.
     */
    fun notifyConfigs(configsMap: Map<Int, List<String>>) {
        Logger2.d(TAG_GLOBAL_CONFIG, "notifyConfigs:$configsMap")
        launch(Dispatcher.uiDispatcher) {
            configsMap.entries.forEach { entry ->
                val type = GlobalConfigType.fromValue(entry.key)
                if (type != null) {
                    listeners[type]?.forEach { it.onConfigGet(type, entry.value) }
                }
            }
        }
    }

    /**
     * A flex equal to the 15-minute period lets each run fall anywhere in it; LINEAR backoff waits
     * 10 s times the attempt count, and KEEP leaves an already enqueued job in place, so repeated
     * forced calls don't reset its schedule.
     */
    fun schedulePeriodicFetch() {
        val fetchWorkRequest = PeriodicWorkRequest
            .Builder(
                FetchGlobalConfigWorker::class.java,
                15L, TimeUnit.MINUTES,  // repeat interval
                15L, TimeUnit.MINUTES
            ) // flex interval - work will run somewhere in this period
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS)
            .build()

        WorkManager.getInstance(AppUtil.appContext).enqueueUniquePeriodicWork(
            WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, fetchWorkRequest)
    }

}

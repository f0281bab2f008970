/*
 * Holds one shared instance that fetches remote configuration through ConfigApi and caches the
 * results in memory, in this class's preference-backed properties, or in AppPref. Each fetch
 * starts its own CoroutineScope on a background dispatcher and returns at once, so callers read
 * the results later through getters or fields. Several fetches are throttled by a stored sync
 * time. Those times are reset to zero when parsing fails, so the next call tries again. Some flows
 * depend on each other: fetchSplashConfig stores raw JSON that refreshSplashConfig reduces to one
 * ready entry, and reportAdvertiseInfo saves the brush type that fetchFirstBrushConfig then reads.
 */
package com.calviren.misu.config

import android.content.Context
import com.google.gson.Gson
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.data.json.gson
import com.calviren.frame.network.NetworkService
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.account.data.MisuLanguage
import app.model.BrushConfig
import app.model.ConfigApi
import app.base.main.config.ConfigData
import app.base.main.config.ConfigRequest
import app.model.DynamicConfig
import app.model.ReportAdvertiseInfoRequest
import app.model.ReportAdvertiseInfoResult
import app.model.RoomActivityEntranceInfo
import app.model.RoomActivityEntranceResult
import app.model.SplashConfigResult
import app.net.AppInfoProvider
import app.locale.region.RegionHelper
import app.log.Logger2
import app.network.model.ApiResponse
import app.prefs.delegate.PrefsDelegate
import app.refresh.ImageLoader
import app.result.Result2
import profile.module.ProfileModule
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The base class gets two lambdas, one for the misu_config SharedPreferences file and one for the
 * cached uid as a string, which the UserPrefKey properties below use.
 */
class ConfigManager private constructor() : PrefsDelegate(
    { AppUtil.appContext.getSharedPreferences("misu_config", Context.MODE_PRIVATE) },
    { ProfileModule.getCachedUid().toString() }) {

    private val TAG = "ConfigManager"
    // Equals 43,200,000 ms and is compared against System.currentTimeMillis, the device clock, not
    // against server time.
    private val CACHE_DURATION = 12 * 60 * 60 * 1000 // 12小时缓存

    // Kept in memory only. fetchAppConfig fills it either by parsing dynamicConfigCache or from a
    // network response.
    var dynamicConfig: DynamicConfig? = null
    var dynamicConfigCache: String by UserPrefKey("key_app_config", "")
    // Stored in server seconds, not millis, and compared against DynamicConfig.interval.
    var syncAppConfigTime: Long by UserPrefKey("key_app_config_time", 0L)

    var isGemWhite: Boolean by UserPrefKey("key_is_gem_white", false)

    // Stored in server seconds. fetchUserGemWhite skips the request while less than 300 seconds
    // have passed since this time.
    var isGemWhiteRequestTime: Long by UserPrefKey("key_is_gem_white_request_time", 0L)

    // Holds only the inner "config" string taken from the calculator_config payload, or an empty
    // string after a parse failure.
    var calTimeConfig: String by UserPrefKey("key_cal_time_config", "")

    var pkTimeConfig: String by UserPrefKey("key_pk_time_config", "")

    var combatTimeConfig: String by UserPrefKey("key_combat_time_config", "")

    // 存储上次同步时间的变量
    var syncCalTime: Long by UserPrefKey("key_sync_cal_time", 0L)
    // Device-clock millis of the last successful sync. A value of 0 means no sync yet or a failed
    // parse, and it forces the next fetch.
    var syncPKTime: Long by UserPrefKey("key_sync_pk_time", 0L)
    var syncCombatTime: Long by UserPrefKey("key_sync_combat_time", 0L)


    // Kept in memory only and empty until fetchRoomActivityEntrance succeeds, so getEntranceList
    // returns an empty list before then.
    private var roomActivityEntrance: RoomActivityEntranceResult? = null

    private var matchConfig: String? = null
    private var chargeConfig: String? = null

    // Once set, fetchSplashConfig skips the network for the rest of this instance's life, even
    // when the response had no data.
    private var splashLoaded: Boolean = false

    // Written from an IO coroutine. Callers see an empty list until the request completes.
    val contentLanguages: MutableList<MisuLanguage> = mutableListOf()

    /**
     * 获取接口Service
     */
    private val configHttpService: ConfigApi by lazy {
        App.getInstance().networkService.getService2(ConfigApi::class.java)
    }


    companion object {
        /**
         * SYNCHRONIZED makes every thread get the same single instance.
         */
        private val instance: Lazy<ConfigManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ConfigManager()
        }

        fun getInstance(): ConfigManager {
            return instance.value
        }
    }

    // Returns at once when languages are already loaded. Otherwise it launches a request and, on
    // success with a non-null list, replaces the contents.
    fun fetchContentLanguages() {
        if (contentLanguages.isNotEmpty()) {
            return
        }
        CoroutineScope(Dispatcher.ioDispatcher).launch {
            val result = configHttpService.getRichContentLanguage()
            if (result is Result2.Success && result.data.data != null) {
                val result = result.data.data
                if (result != null) {
                    contentLanguages.clear()
                    contentLanguages.addAll(result)
                }
            }
        }
    }

    // Returns "" when no charge config is cached or it is not valid JSON. optString also gives ""
    // when the firstChargeIcon key is missing.
    fun getFirstChargeIcon(): String {
        if (chargeConfig.isNullOrEmpty()) {
            return ""
        }
        return try {
            val jsonObject = JSONObject(chargeConfig!!)
            jsonObject.optString("firstChargeIcon")
        } catch (e: Exception) {
            ""
        }
    }

    // On failure the previous chargeConfig stays. A successful response without data sets it to
    // null.
    fun fetchChargeConfig() {
        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            val result = configHttpService.getConfigInfo(ConfigRequest("charge_config"))
            if (result is Result2.Success) {
                chargeConfig = result.data.data?.config
            }
        }
    }

    fun getEntranceList():List<RoomActivityEntranceInfo> {
        return roomActivityEntrance?.top ?: emptyList()
    }

    // The stored brush type is sent only while server time is before the cached config's
    // expirationTime; otherwise "default" is sent. For example, a missing expiration becomes 0,
    // the server time is never below 0, so the request uses "default".
    fun fetchFirstBrushConfig() {
        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            val property = readCachedChargeConfig()
            val expirationTime = property?.expirationTime ?: 0

            val sv =
                if (App.getInstance().getServerTimeMillis() < expirationTime) AppPref.firstBrushType else ""

            // 如果 sv 为空，则设置为 "default"
            val finalSv = if (sv.isNullOrEmpty()) "default" else sv

            // The saved brushConfig JSON is what readCachedChargeConfig parses next time, so each
            // run's expiration check uses the previous response.
            val result = configHttpService.getMatchFirstBrushConfig(finalSv)
            if (result is Result2.Success && result.data.data != null) {
                result.data.data?.let { property ->
                    AppPref.firstBrushConfig = Gson().toJson(property.brushConfig)
                }
            }
        }
    }

    fun fetchMatchConfig() {
        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            val result = configHttpService.getConfigInfo(ConfigRequest("match_config"))
            if (result is Result2.Success) {
                matchConfig = result.data.data?.config
            }
        }
    }


    // Throttle example: a request succeeded at server second 1000. A call at 1200 returns early
    // (200 < 300), while a call at 1300 fetches again.
    fun fetchUserGemWhite() {
        if (isGemWhiteRequestTime != 0L && App.getInstance()
                .getServerTimeSeconds() - isGemWhiteRequestTime < 300
        ) return

        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            val result = configHttpService.getUserWhitelist()
            if (result is Result2.Success) {
                // The timestamp changes only on success, so a failed request does not block a
                // retry.
                isGemWhiteRequestTime = App.getInstance().getServerTimeSeconds()
                if (result.data.data == true) {
                    isGemWhite = true
                    return@launch
                }
            }
            // Reached on a failed request, null data or false, all of which clear the flag.
            isGemWhite = false
        }
    }


    fun downloadSplashPic(it: SplashConfig) {
        CoroutineScope(Dispatcher.ioDispatcher).launch {
            ImageLoader.download(it.pic)
        }
    }

    // Reads AppPref.firstBrushConfig, the value saved by fetchFirstBrushConfig. Returns null when
    // it is empty or cannot be parsed as BrushConfig.
    fun readCachedChargeConfig(): BrushConfig? {
        if (AppPref.firstBrushConfig.isNullOrEmpty()) {
            return null
        } else {
            return try {
                AppInfoProvider().gson
                    .fromJson(AppPref.firstBrushConfig, BrushConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    // 获取 Splash 配置
    fun fetchSplashConfig() {
        // The stored splash JSON is reduced to a ready entry first. The network is then asked only
        // once per instance.
        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            Logger2.logDebug(TAG, "getSplashConfig")
            refreshSplashConfig()
            if (splashLoaded) {
                return@launch
            }

            val result = configHttpService.getConfigInfo(ConfigRequest("misu_splash_config"))
            if (result is Result2.Success) {
                splashLoaded = true
                // The sync time is set before parsing and reset to 0, together with the raw
                // config, if parsing or the downloads throw.
                AppPref.syncSplashTime = App.getInstance().getServerTimeMillis()
                result.data.data?.let {
                    try {
                        Logger2.logDebug(TAG, "getSplashConfig Success")
                        AppPref.splashConfig = result.data.data!!.config

                        // Every listed splash image is requested here, so refreshSplashConfig can
                        // later find it locally.
                        val splashResult = Gson().fromJson(AppPref.splashConfig, SplashConfigResult::class.java)
                        splashResult.splash.forEach {
                            downloadSplashPic(it)
                        }
                    } catch (e: Exception) {
                        AppPref.syncSplashTime = 0L
                        AppPref.splashConfig = ""
                    }
                }
            }
        }
    }

    // Does nothing when a ready splash is already stored or no raw config exists. Otherwise it
    // filters entries by picture, time window, region, user country, local image, uid digit and
    // cooldown, and stores the highest-priority survivor or "".
    fun refreshSplashConfig() {
        val pref = AppPref
        if (pref.readySplashConfig.isNotEmpty()) return
        if (pref.splashConfig.isEmpty()) return
        val configs = mutableListOf<SplashConfig>()
        try {
            val result = Gson().fromJson(pref.splashConfig, SplashConfigResult::class.java)
            result.splash.forEach { it ->
                if (it.pic.isEmpty()) {
                    return@forEach
                }
                // 时间判断
                if (it.startTime != null && it.startTime > App.getInstance().getServerTimeMillis()) return@forEach
                if (it.endTime != null && it.endTime < App.getInstance().getServerTimeMillis()) return@forEach
                // 国家码判断
                if (!it.regionCode.isNullOrEmpty() && !it.regionCode.contains(RegionHelper.countryCode)) return@forEach
                // uid 判断
                val uid = ProfileModule.getCachedUid()
                // Entries are skipped when the cached uid is 0, since the uid digit and cooldown
                // checks below need a uid.
                if (uid == 0L) return@forEach
                if (!it.countryCode.isNullOrEmpty() && !it.countryCode.contains(
                        ProfileModule.getCurrentUser()?.country
                    )
                ) return@forEach
                // 本地无图片
                if (!ImageLoader.exists(it.pic)) {
                    // An entry whose image is not on disk starts a download and is skipped, so it
                    // can qualify on a later refresh.
                    downloadSplashPic(it)
                    return@forEach
                }
                // Uses the last decimal digit of the uid. For example, uid 12345 gives 5, which
                // passes an entry whose uid list contains 5.
                val index = (uid % 10).toInt()
                if (!it.uid.isNullOrEmpty() && !it.uid.contains(index)) return@forEach
                // 冷却时间
                val record = App.getInstance().database.getSplashRecordDao().findById(it.id)
                // The cooldown is in seconds and defaults to 1800, while record.end is in millis.
                // For example, with end at 10,000,000 and cd 1800, the entry stays excluded until
                // server time passes 11,800,000.
                val coldTime = it.cd ?: (60 * 30)
                if (record != null && App.getInstance()
                        .getServerTimeMillis() - record.end <= coldTime * 1000
                ) {
                    return@forEach
                }

                configs.add(it)
            }
            // sortByDescending is stable, so entries with equal priority keep their order from the
            // config.
            if (configs.size > 1) {
                // 按照 priority 从大到小排序
                configs.sortByDescending { it.priority }
            }
            if (configs.isEmpty()) {
                pref.readySplashConfig = ""
            } else {
                // Only the top entry is saved. Any parse error goes to the empty catch below and
                // leaves readySplashConfig unchanged.
                pref.readySplashConfig = Gson().toJson(configs[0])
            }
            Logger2.logDebug(TAG, "getSplashConfig ready ${pref.readySplashConfig}")
        } catch (e: Exception) {
        }
    }

    // Starts three independent throttled fetches. Each one can skip or run regardless of the
    // others.
    fun refreshAllConfigs() {
        fetchCalTimeConfig()
        fetchPKTimeConfig()
        fetchCombatConfig()

    }

    // Skips while the last success is under 12 hours old on the device clock. The sync time is set
    // before parsing, and a parse failure resets it with the value, so the next call retries.
    fun fetchCalTimeConfig() {
        if (syncCalTime != 0L && System.currentTimeMillis() - syncCalTime < CACHE_DURATION) {
            return
        }
        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            val result = configHttpService.getConfigInfo(ConfigRequest("calculator_config"))
            if (result is Result2.Success) {
                syncCalTime = System.currentTimeMillis()
                result.data.data?.let {
                    try {
                        val configString = it.config
                        // The payload's config is itself JSON, and only its "config" field is
                        // kept. A missing field stores "".
                        val jsonObject = JSONObject(configString)
                        val config = jsonObject.optString("config")
                        calTimeConfig = config
                    } catch (e: Exception) {
                        syncCalTime = 0L
                        calTimeConfig = ""
                    }
                }
            }
        }
    }

    // Follows the same throttle, parse and reset steps as fetchCalTimeConfig, with the pk_config
    // key and the PK fields.
    fun fetchPKTimeConfig() {
        if (syncPKTime != 0L && System.currentTimeMillis() - syncPKTime < CACHE_DURATION) {
            return
        }
        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            val result = configHttpService.getConfigInfo(ConfigRequest("pk_config"))
            if (result is Result2.Success) {
                syncPKTime = System.currentTimeMillis()
                result.data.data?.let {
                    try {
                        val configString = it.config
                        val jsonObject = JSONObject(configString)
                        val config = jsonObject.optString("config")
                        pkTimeConfig = config
                    } catch (e: Exception) {
                        syncPKTime = 0L
                        pkTimeConfig = ""
                    }
                }
            }
        }
    }

    // Follows the same throttle, parse and reset steps as fetchCalTimeConfig, with the
    // combat_config key and the combat fields.
    fun fetchCombatConfig() {
        if (syncCombatTime != 0L && System.currentTimeMillis() - syncCombatTime < CACHE_DURATION) {
            return
        }
        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            val result = configHttpService.getConfigInfo(ConfigRequest("combat_config"))
            if (result is Result2.Success) {
                syncCombatTime = System.currentTimeMillis()
                result.data.data?.let {
                    try {
                        val configString = it.config
                        val jsonObject = JSONObject(configString)
                        val config = jsonObject.optString("config")
                        combatTimeConfig = config
                    } catch (e: Exception) {
                        syncCombatTime = 0L
                        combatTimeConfig = ""
                    }
                }
            }
        }
    }

    /**
     * 获取应用动态配置
     */
    fun fetchAppConfig(){
        // As a side effect, parsing the cache fills dynamicConfig. A sync is needed when the cache
        // or time is missing, or once elapsed server seconds reach interval; for example, synced
        // at 1000 with interval 600, a sync is needed from 1600 on.
        val needSync = if (dynamicConfigCache.isNotEmpty() && syncAppConfigTime != 0L && Gson().fromJson(dynamicConfigCache,DynamicConfig::class.java).also { dynamicConfig = it } != null){
            App.getInstance().getServerTimeSeconds() - syncAppConfigTime >= dynamicConfig!!.interval
        }else{
            true
        }
        if (!needSync) return
        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            val result = configHttpService.getAppDynamicConfig()
            if (result is Result2.Success) {
                result.data.data?.let { data ->
                    syncAppConfigTime = App.getInstance().getServerTimeSeconds()
                    // Only the dynamicConfig part of the response is cached, matching the type
                    // parsed back above.
                    dynamicConfigCache = Gson().toJson(data.dynamicConfig)
                    dynamicConfig = data.dynamicConfig
                }
            }
        }
    }

    /**
     * 检查应用更新
     * @return Result2<ApiResponse<ConfigData>> 配置信息
     */
    suspend fun fetchAppUpdate(): Result2<ApiResponse<ConfigData>> {
        // Returns the raw result to the suspending caller without caching anything.
        return configHttpService.getConfigInfo(
            ConfigRequest("app_update")
        )
    }

    // Returns null when no advertise result is cached or it cannot be parsed.
    fun getAdvertiseUrl(): String? {
        return readCachedActivityEntrance()?.deeplink
    }
    // Reads AppPref.reportAdvertiseInfoResult, which reportAdvertiseInfo saves. Returns null when
    // it is empty or cannot be parsed.
    fun readCachedActivityEntrance(): ReportAdvertiseInfoResult? {
        val pref = AppPref
        if (pref.reportAdvertiseInfoResult.isNullOrEmpty()) {
            return null
        } else {
            return try {
                gson.fromJson(
                    AppPref.reportAdvertiseInfoResult,
                    ReportAdvertiseInfoResult::class.java
                )
            } catch (e: Exception) {
                null
            }
        }
    }


    // Parse errors are swallowed and keep the previous entrance data. A null config string makes
    // Gson return null, which clears it.
    fun fetchRoomActivityEntrance() {
        CoroutineScope(Dispatcher.singleBgDispatcher).launch {
            val result = configHttpService.getConfigInfo(ConfigRequest("room_activity_entrance"))
            if (result is Result2.Success) {
                val configString = result.data.data?.config
                try {

                    roomActivityEntrance = Gson().fromJson(
                        configString,
                        RoomActivityEntranceResult::class.java
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    // Null params send nothing. A non-null result saves the response and its brush type, then
    // chains fetchFirstBrushConfig so the brush config is requested with that new type.
    fun reportAdvertiseInfo(params: Map<String, Any>?) {
        params?.let {
            CoroutineScope(Dispatcher.singleBgDispatcher).launch {
                val result = configHttpService.reportAdvertiseInfo(ReportAdvertiseInfoRequest(it, App.getInstance().getUid()))
                if (result is Result2.Success && result.data.data != null) {
                    result.data.data?.let { it ->
                        AppPref.reportAdvertiseInfoResult = Gson().toJson(it)
                        AppPref.firstBrushType = it.type
                    }
                    fetchFirstBrushConfig()
                }
            }
        }
    }
}

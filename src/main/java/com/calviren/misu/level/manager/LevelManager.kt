/*
 * Keeps the user's VIP medal configs and SVIP level configs, grants level experience for room
 * events, and relays server level-up pushes to registered listeners. Every `launch` here runs in
 * one private scope on a background dispatcher. The scope uses a `SupervisorJob`, so one failed
 * job does not cancel the others. Construction registers the push handler and seeds five default
 * VIP entries. `refresh` then merges server configs into the two maps. A push is enriched with the
 * user's profile before listeners are called on the UI dispatcher.
 */
package com.calviren.misu.level.manager

import android.text.format.DateUtils
import app.level.api.LevelApi
import app.log.Logger2
import app.network.model.ApiResponse
import app.network2.ResultRepository
import app.result.Result2
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.misu.App
import com.calviren.misu.level.data.AddLevelExpType
import com.calviren.misu.level.data.LevelUpgradeNotify
import com.calviren.misu.level.data.VipType
import com.calviren.misu.level.datasource.local.LevelLocalService
import j.m.a.util.sync.ListenerList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import level.vip.data.ServerLevelUpgradeNotify
import level.vip.data.SvipColors
import level.vip.data.SvipConfig as SvipConfig2
import level.vip.data.UserLevelInfo
import level.vip.data.VipConfig
import app.level.listener.LevelUpgradeListener
import profile.module.ProfileModule

class LevelManager : CoroutineScope, app.level.manager.LevelManager {

    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.singleBgDispatcher)
    private val observers = ListenerList<LevelUpgradeListener>()
    /**
     * Keyed by map key, not by the entry's `vipLevel` field: defaults sit at keys 1 to 5, and
     * server items are stored at their own `vipLevel`.
     */
    private val vipConfigs = HashMap<Int, VipConfig>()
    /**
     * Empty until `pullSvipConfigs` succeeds.
     */
    private val svipConfigs = HashMap<Int, SvipConfig2>()

    /**
     * Registered with the network service in `init`. `isValid` rejects null payloads, so `save`
     * only ever receives a non-null notify.
     */
    private val levelUpNotifyListener = object : ResultRepository<ServerLevelUpgradeNotify>() {
        override fun getTag(): String =
            uri

        // `getTag` reads this when called, not while the object is being built, so declaring it
        // below `getTag` does not matter.
        private val uri = "URI_LEVEL_UP_NOTIFY"

        override fun isValid(data: ServerLevelUpgradeNotify?): Boolean {
            return data != null
        }

        override fun save(data: ServerLevelUpgradeNotify) {
            handleLevelUpgradeNotify(data)
        }

    }

    init {
        App.instance.networkService.register(levelUpNotifyListener)
        initVipConfigs()
    }

    /**
     * Writes keys 1 to 5 and never clears the map first, so entries under other keys survive a
     * call from `clear`.
     */
    private fun initVipConfigs() {
        val viscountConfig = VipConfig(
            vipLevel = 1,
            vipMedal = "https://cdn.example/vip/viscount_tag.png",
            vipColorNameArray = SvipColors.goldColors
        )
        val countConfig = VipConfig(
            vipLevel = 1,
            vipMedal = "https://cdn.example/vip/count_tag.png",
            vipColorNameArray = SvipColors.goldColors
        )
        val marquisConfig = VipConfig(
            vipLevel = 1,
            vipMedal = "https://cdn.example/vip/marquis_tag.png",
            vipUserInfoCard = "http://cdn.example/vip/vip_profile_card_3.png",
            vipColorNameArray = SvipColors.goldColors
        )
        val dukeConfig = VipConfig(
            vipLevel = 1,
            vipMedal = "https://cdn.example/vip/duke_tag.png",
            vipUserInfoCard = "http://cdn.example/vip/vip_profile_card_4.png",
            vipColorNameArray = SvipColors.goldColors
        )
        val kingConfig = VipConfig(
            vipLevel = 1,
            vipMedal = "https://cdn.example/vip/king_tag.png",
            vipUserInfoCard = "http://cdn.example/vip/vip_profile_card_4.png",
            vipColorNameArray = SvipColors.goldColors
        )
        vipConfigs[1] = viscountConfig
        vipConfigs[2] = countConfig
        vipConfigs[3] = marquisConfig
        vipConfigs[4] = dukeConfig
        vipConfigs[5] = kingConfig
    }

    /**
     * Created on first use, so constructing the manager makes no API instance.
     */
    private val levelHttpService: LevelApi by lazy {
        App.instance.networkService.create(LevelApi::class.java)
    }

    /**
     * Makes `this.launch` in this class start jobs in `scope`.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onShareRoom() {
        // Sharing a room is rewarded at most once per day.
        val shareRoomTime = LevelLocalService.shareRoomTime
        // A stored 0 means no share has been rewarded yet. A time from earlier today, in local
        // time, returns here without any request.
        if (shareRoomTime != 0L && DateUtils.isToday(shareRoomTime)) {
            return
        }
        this.launch {
            val result = addLevelExp(AddLevelExpType.SHARE_ROOM)
            Logger2.logResult("tag_level", "onShareRoom", result)
            if (result is Result2.Success) {
                // Stored only on success, so a failed request is retried on the next share.
                LevelLocalService.shareRoomTime = System.currentTimeMillis()
            }
        }

    }

    /**
     * Merges rather than replaces: each server item overwrites the entry at its `vipLevel`, and
     * keys it omits keep their defaults. A failed request or null data leaves the map as it was.
     */
    override fun pullVipConfigs() {
        this.launch {
            val result = levelHttpService.getVipConfig()
            if (result is Result2.Success) {
                val data = result.data.data
                if (data != null) {
                    data.vipConfigs?.let {
                        for (item in it) {
                            vipConfigs[item.vipLevel] = item
                            // Any server-sent colour array is replaced with the gold colours.
                            item.vipColorNameArray = SvipColors.goldColors
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan over `VipType.values()`. Null, or a number no entry matches (for example 7 if no
     * type has it), gives `DEFAULT`.
     */
    override fun getVipType(vipType: Int?): VipType {
        if (vipType == null) return VipType.DEFAULT
        for (type in VipType.values()) {
            if (vipType == type.vipType) {
                return type
            }
        }
        return VipType.DEFAULT
    }

    /**
     * Same merge as `pullVipConfigs`, keyed by `item.level`, with the pink colours forced on each
     * item.
     */
    override fun pullSvipConfigs() {
        this.launch {
            val result = levelHttpService.getSvipConfig()
            if (result is Result2.Success) {
                val data = result.data.data
                if (data != null) {
                    data.configs?.let {
                        for (item in it) {
                            svipConfigs[item.level] = item
                            item.svipColorNameArray = SvipColors.pinkColors
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends in the caller's context. It does not go through this class's scope.
     */
    override suspend fun fetchUserLevel(uid: Long): Result2<ApiResponse<UserLevelInfo>> {
        return levelHttpService.getUserLevel(uid)
    }

    override fun removeUpgradeListener(listener: LevelUpgradeListener) {
        observers.remove(listener)
    }

    override fun addUpgradeListener(listener: LevelUpgradeListener) {
        observers.add(listener)
    }

    /**
     * Returns null for any level until a successful `pullSvipConfigs` has stored it.
     */
    override fun getLevelConfig(level: Int): SvipConfig2? {
        return svipConfigs[level]
    }

    override fun getVipMedalConfig(vipType: Int): VipConfig? {
        return vipConfigs[vipType]
    }

    /**
     * The two pulls are separate jobs with no order between them.
     */
    override fun refresh() {
        pullVipConfigs()
        pullSvipConfigs()
    }

    /**
     * Empties the SVIP map and rewrites the five default VIP entries.
     */
    override fun clear() {
        svipConfigs.clear()
        initVipConfigs()
    }

    /**
     * Has no daily limit of its own; only `onShareRoom` checks one.
     */
    suspend fun addLevelExp(exp: AddLevelExpType): Result2<ApiResponse<UserLevelInfo>> {
        return levelHttpService.addUserExp(exp.type)
    }

    /**
     * Requests experience on every call. `enterRoomTime` is stored on success but is not read in
     * this class.
     */
    fun onEnterRoom() {
        this.launch {
            val result = addLevelExp(AddLevelExpType.ENTER_ROOM)
            Logger2.logResult("tag_level", "onEnterRoom", result)
            if (result is Result2.Success) {
                LevelLocalService.enterRoomTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * If the profile lookup fails, no listener hears about the upgrade.
     */
    fun handleLevelUpgradeNotify(notify: ServerLevelUpgradeNotify) {
        Logger2.debug("tag_level", "handleLevelUpgradeNotify, $notify")
        this.launch {
            val result = ProfileModule.getUserInfoByUid(notify.uid, false)
            if (result is Result2.Success) {
                val levelUpgradeNotify =
                    LevelUpgradeNotify(notify.uid, notify.preLevel, notify.curLevel, result.data)
                // Switches to the UI dispatcher so listeners run there rather than on the
                // background dispatcher.
                withContext(Dispatcher.instance.uiDispatcher) {
                    observers.forEach { it.onLevelUpgrade(levelUpgradeNotify) }
                }
            }
        }
    }
}

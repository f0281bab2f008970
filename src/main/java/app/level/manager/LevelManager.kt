/*
 * Declares the level and VIP service. It covers refreshing and clearing state, pulling VIP and
 * SVIP configs, fetching a user's level with a suspend call, managing upgrade listeners and
 * looking up configs by level, where a missing config gives null.
 */
package app.level.manager

import level.vip.data.SvipConfig as SvipConfig2
import level.vip.data.UserLevelInfo
import level.vip.data.VipConfig
import app.level.listener.LevelUpgradeListener
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.level.data.VipType

interface LevelManager {
    fun refresh()
    fun clear()
    fun onShareRoom()
    fun pullVipConfigs()
    fun pullSvipConfigs()
    suspend fun fetchUserLevel(uid: Long): Result2<ApiResponse<UserLevelInfo>>
    fun addUpgradeListener(listener: LevelUpgradeListener)
    fun removeUpgradeListener(listener: LevelUpgradeListener)
    fun getLevelConfig(level: Int): SvipConfig2?
    fun getVipMedalConfig(vipLevel: Int): VipConfig?
    fun getVipType(vipLevel: Int?): VipType
}

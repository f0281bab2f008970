/*
 * Contract for global config. Listeners register per GlobalConfigType with a GlobalConfigCallback.
 * fetchGlobalConfig suspends and returns the wrapped getGlobalConfig response. Types can be
 * switched on or off, auto refresh set, and values read per type as string lists.
 */
package app.model

import app.network.model.ApiResponse
import app.result.Result2

interface GlobalConfigManager {

    fun addListener(globalConfigType: com.calviren.misu.config.GlobalConfigType, callback: GlobalConfigCallback)

    fun removeListener(globalConfigType: com.calviren.misu.config.GlobalConfigType, callback: GlobalConfigCallback)

    suspend fun fetchGlobalConfig(): Result2<ApiResponse<GetGlobalConfigResult>>

    /**
     * 设置是否启用该开关
     */
    fun setConfigEnabled(isEnabled: Boolean, globalConfigType: com.calviren.misu.config.GlobalConfigType)

    fun clear()

    fun setAutoRefresh(isAutoRefresh: Boolean)

    fun getConfigValues(globalConfigType: com.calviren.misu.config.GlobalConfigType): List<String>

}

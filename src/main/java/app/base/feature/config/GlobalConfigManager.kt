package app.base.feature.config

import app.model.GetGlobalConfigResult
import app.model.GlobalConfigCallback
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.config.GlobalConfigType

/**
 * The global config store: values per config type, fetched from the server, with listeners per
 * type.
 */
interface GlobalConfigManager {
    fun addListener(configType: GlobalConfigType, l: GlobalConfigCallback)

    fun removeListener(configType: GlobalConfigType, l: GlobalConfigCallback)

    fun getGlobalConfig(forceNet: Boolean, configType: GlobalConfigType)

    fun clear()

    suspend fun suspendGetAllGlobalConfig(): Result2<ApiResponse<GetGlobalConfigResult>>

    fun getConfigValues(configType: GlobalConfigType): List<String>?

    fun getAllGlobalConfig(forceNet: Boolean)
}

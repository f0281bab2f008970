package app.model

import com.google.gson.annotations.SerializedName
import com.calviren.misu.config.SplashConfig

/**
 * 闪屏配置结果
 */
data class SplashConfigResult(
    @SerializedName("splash") val splash: List<SplashConfig> = emptyList(),
)

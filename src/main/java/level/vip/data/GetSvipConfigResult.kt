package level.vip.data

import com.google.gson.annotations.SerializedName

/**
 * SVIP配置列表结果
 */
data class GetSvipConfigResult(
    @SerializedName(value = "configs")
    var configs: List<SvipConfig>?
)

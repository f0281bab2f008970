package level.vip.data

import com.google.gson.annotations.SerializedName

/**
 * VIP配置信息结果
 */
data class GetVipConfigResult(
    @SerializedName(value = "seqid")
    var seqId: Long,
    @SerializedName(value = "vipConfigs")
    var vipConfigs: List<VipConfig>
)

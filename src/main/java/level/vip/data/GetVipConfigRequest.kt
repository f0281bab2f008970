package level.vip.data

import com.google.gson.annotations.SerializedName

/**
 * VIP配置信息请求
 */
data class GetVipConfigRequest(
    @SerializedName(value = "seqid")
    val seqId: Long = System.currentTimeMillis()
)

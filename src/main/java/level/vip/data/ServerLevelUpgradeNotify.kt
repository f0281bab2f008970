package level.vip.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 用户升级通知
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ServerLevelUpgradeNotify(
    @SerializedName(value = "seqid")
    var seqId: Long,

    @SerializedName(value = "uid")
    var uid: Long,

    @SerializedName(value = "preLevel")
    var preLevel: Int,

    @SerializedName(value = "crrLevel")
    var curLevel: Int
)

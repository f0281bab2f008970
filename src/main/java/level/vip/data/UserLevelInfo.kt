package level.vip.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 用户等级信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserLevelInfo(
    @SerializedName(value = "exp")
    var exp: Int,

    @SerializedName(value = "level")
    var level: Int,

    @SerializedName(value = "nextLevel")
    var nextLevel: Int,

    @SerializedName(value = "nextLevelExp")
    var nextLevelExp: Int,

    @SerializedName(value = "uid")
    var uid: Int,

    @SerializedName(value = "currLevelExp")
    var curLevelExp: Int
)

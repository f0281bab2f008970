package app.follow.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * desc   : Follow 用户黑名单实体
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserBlacklistInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)

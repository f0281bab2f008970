package app.user.protocol

import app.json.Optional
import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 后台更新用户封禁信息回调.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BlockAccountNotify(
    @SerializedName("seqid") private var seqId: Long = 0,

    @SerializedName("uid")
    @Required
    var uid: Long = 0,

    @SerializedName("content")
    @Optional
    var content: String? = null
)

package app.room.data.model

import com.google.gson.annotations.SerializedName

/**
 * 房间属性修改信息: 名称、头图、类型、密码、通告 等
 *      以新换旧
 */
data class RoomUpdateRequest(@SerializedName("roomId") var roomId: Long = 0,
                             @SerializedName("name") val name: String? = null,
                             @SerializedName("notice") val notice: String? = null,
                             @SerializedName("password") val password: String? = null,
                             @SerializedName("picurl") val picUrl: String? = null,
                             @SerializedName("seqid") val seqId: Long = System.currentTimeMillis(),
                             @SerializedName("type") val type: Int? = null,
                             @SerializedName("scene") val scene: Int? = null,
                             @SerializedName("micStatus") val micStatus: Int? = null,
                             @SerializedName("coins") val coins: Int? = null)

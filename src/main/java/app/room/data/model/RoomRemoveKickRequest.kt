package app.room.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 解除踢出房间请求
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomRemoveKickRequest(@SerializedName("seqId") val seqId: Long,
                                 @SerializedName("roomId") val roomId: Long,
                                 @SerializedName("uid") val uid: Long)

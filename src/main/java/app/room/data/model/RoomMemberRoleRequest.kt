package app.room.data.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 房间成员角色请求
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMemberRoleRequest(@SerializedName("roomId") @Required val roomId: Long,
                                 @SerializedName("uid") @Required val uid: Long)

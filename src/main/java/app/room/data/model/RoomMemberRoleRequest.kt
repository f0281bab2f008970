package app.room.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// 房间成员角色请求
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMemberRoleRequest(@SerializedName("roomId") @j.g.d.s.d val roomId: Long,
                                 @SerializedName("uid") @j.g.d.s.d val uid: Long)

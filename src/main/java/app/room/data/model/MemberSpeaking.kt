package app.room.data.model

// 房间成员说话信息
data class MemberSpeaking(val index: Int, val speaking: Boolean)

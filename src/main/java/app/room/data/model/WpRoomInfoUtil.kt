package app.room.data.model

/**
 * Checks the same seven fields as areContentsTheSame, without going through a DiffItem cast.
 */
fun WpRoomInfo.isSameWpRoomInfo(other: WpRoomInfo) : Boolean {
    return roomId == other.roomId &&
            picUrl == other.picUrl &&
            name == other.name &&
            owner == other.owner &&
            notice == other.notice &&
            memberCount == other.memberCount && dau == other.dau
}

/*
 * Kinds of reported content, numbered 0 to 8 in declaration order.
 */
package com.calviren.misu.profile.data

/**
 * 举报内容的类型
 */
enum class ReportType(val value: Int) {
    AVATAR(0),
    ROOM_COVER(1),
    PROFILE_PHOTO(2),
    PERSONAL_NOTE(3),
    IM_CHAT(4),
    ROOM_CHAT(5),
    NICK_NAME(6),
    ROOM_NAME(7),
    OTHER(8)
}

/*
 * Places a report can start from, each sent as an integer scene; NO_INIT uses -1, outside the 0 to
 * 7 of the rest.
 */
package com.calviren.misu.profile.data

/**
 * 举报来源
 */
enum class ReportFrom(val scene: Int) {
    NO_INIT(-1),
    CALL(0), 
    CHAT_MESSAGE(1), 
    IMAGE_PREVIEW(2), 
    ROOM_DETAIL(3), 
    ROOM_MEMBER(4), 
    SESSION_DETAIL(5), 
    USER_PROFILE(6),
    ROOM_DETAIL_MEMBER(7)
}

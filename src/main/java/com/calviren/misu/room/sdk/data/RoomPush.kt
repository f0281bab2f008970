/*
 * Names three room push kinds. getUri returns each one's string, which here matches its constant
 * name.
 */
package com.calviren.misu.room.sdk.data

enum class RoomPush(private val uri : String) {
    MEMBER_JOIN_ROOM("MEMBER_JOIN_ROOM"),
    MEMBER_LEAVE_ROOM("MEMBER_LEAVE_ROOM"),
    MIC_SEAT_CHANGED("MIC_SEAT_CHANGED")
    ;
    fun getUri(): String = uri
}

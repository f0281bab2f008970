/*
 * Leave parameters: room id, reason, and a rejoin-tip flag that defaults to false.
 */
package app.room.model

import com.calviren.frame.room.data.LeaveRoomReason

data class LeaveRoomRequest(
    val roomId: Long,
    val reason: LeaveRoomReason,
    val tipRejoin: Boolean = false
)

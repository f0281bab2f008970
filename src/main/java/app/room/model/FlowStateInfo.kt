/*
 * Mutable carrier for one room state transition: room id, origin, reason, online info, and the
 * rejoin-tip and leave-UI flags; toString prints every field.
 */
package app.room.model

class FlowStateInfo(
    var roomId: Long = 0,
) {
    var from: String = ""
    var reason: String = ""
    var onlineInfo: RoomOnlineInfo? = null
    var tipRejoin: Boolean = false
    var leaveUI: Boolean = false

    override fun toString(): String {
        return "FlowStateInfo(roomId=$roomId, from='$from', reason='$reason', onlineInfo=$onlineInfo, tipRejoin=$tipRejoin, leaveUI=$leaveUI)"
    }
}

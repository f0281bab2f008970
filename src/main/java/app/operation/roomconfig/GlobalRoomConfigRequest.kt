package app.operation.roomconfig

import j.g.d.s.e

/**
 * Request body asking for the given config ids of one room; JSON names come from the annotations.
 */
data class GlobalRoomConfigRequest(
    @e("roomId")
    val roomId: Long,

    @e("configs")
    val configs: List<Int>
)

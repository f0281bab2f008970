/*
 * Float-window data for a minimized room: window mode is the position, type a fixed tag.
 */
package app.room.minimize

import floatwindow.mode.data.FloatData

/**
 * 最小化房间item
 */
class MinimizeRoomItem(val position: Int) : FloatData {
    override val windowMode: Int
        get() = position
    override val type: String
        get() = "minimize_room"

}

package app.room.api.device.listener

/**
 * Seat change and leave callbacks by seat number.
 */
interface RoomSeatListener {
    fun onSeatChanged(seatNum: Int)
    fun onSeatLeft(mode: Int)
}

package app.room.api.device.listener

/**
 * Calculator state and timing mode callbacks, as CalculatorController reads them from score pushes.
 */
interface RoomSeatListener {
    fun onCalStateChanged(state: Int)
    fun onCalModeChanged(mode: Int)
}

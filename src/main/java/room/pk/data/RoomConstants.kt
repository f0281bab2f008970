/*
 * Holds the default wait time, 180, both as a constant and through a getter.
 */
package room.pk.data

object RoomConstants {
    const val DEFAULT_WAIT_TIME: Int = 180

    fun getDefaultWaitTime(): Int {
        return DEFAULT_WAIT_TIME
    }
}

/*
 * Join parameters; password stays null and reconnect stays false unless given.
 */
package app.room.model

data class JoinRoomRequest(
    val roomId: Long,
    val from: String,
    val password: String? = null,
    val reconnectJoinRoom: Boolean = false
)

package app.modules.feature.theme.data

/**
 * The push telling that a room's theme has expired.
 */
data class ThemeExpireNotify(private val roomId: Long) {
    fun getRoomId(): Long = roomId
}

/*
 * Every field is nullable and defaults to null, so an instance can carry just some room values. It
 * takes a password string where RoomInfo only has a passwordSet flag.
 */
package app.room.model

data class UpdateRoomInfo(
    val name: String? = null,
    val picUrl: String? = null,
    val notice: String? = null,
    val password: String? = null,
    val themeImg: String? = null,
    val themeDynamicResource: String? = null,
    val type: Int? = null,
    val scene: Int? = null,
    val adminIds: List<Long>? = null,
    val hostIds: List<Long>? = null,
    val micStatus: Int? = null,
    val micNum: Int? = null,
    val level: Int? = null
)

/*
 * Holds one recommended player read from JSON by Gson. The room fields are nullable, and isFirst
 * has no serialized-name annotation, so Gson matches it by its property name.
 */
package app.room.banner.match

import com.google.gson.annotations.SerializedName

data class RoomMatchPlayer(
        @SerializedName("uid") val uid: Long,
        @SerializedName("name") val name: String,
        @SerializedName("url") val url: String,
        @SerializedName("gender") val gender: Int,
        @SerializedName("roomId") val roomId: Long?,
        @SerializedName("roomType") val roomType: Int?,
        @SerializedName("roomScene") val roomScene: Int?,
        @SerializedName("userCountInRoom") val userCountInRoom: Int?,
        val isFirst: Boolean
) : DiffItem {
    /**
     * Compares every property, isFirst included, so a change in any of them counts as new content.
     * An item of any other type is never the same.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        (newItem as? RoomMatchPlayer)?.let {
            return it.url == url && it.uid == uid && it.name == name && it.userCountInRoom == userCountInRoom && it.gender == gender
                    && it.roomId == roomId && it.roomType == roomType && it.roomScene == roomScene && it.isFirst == isFirst
        }
        return false
    }
}

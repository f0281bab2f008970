/*
 * Room list entry that extends RoomInfo with a member count, dau, country and game type, and
 * implements DiffItem for list diffing. areContentsTheSame checks roomId, picUrl, name, owner and
 * notice from RoomInfo plus the two counts. equals and hashCode look only at memberCount and dau,
 * and isSameItem inherits that equals.
 */
package app.room.data.model

import app.json.Optional
import app.room.model.RoomInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class WpRoomInfo : RoomInfo(), DiffItem {

    @SerializedName("persons")
    var memberCount = 0L
        private set

    @SerializedName("dau")
    var dau = 0L
        private set

    /** The flag of the owner's country. */
    @field:Optional
    @SerializedName("country")
    var country: String? = null
        private set

    /** The game a game room plays. */
    @field:Optional
    @SerializedName("gameType")
    var gameType: Int? = null
        private set

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // newItem must be a WpRoomInfo, because the cast throws ClassCastException for any other
        // DiffItem; after the cast, newItem is smart-cast so its fields can be read.
        newItem as WpRoomInfo
        // country and gameType are not compared, so a change in only those fields leaves this
        // true.
        return roomId == newItem.roomId &&
                picUrl == newItem.picUrl &&
                name == newItem.name &&
                owner == newItem.owner &&
                notice == newItem.notice &&
                memberCount == newItem.memberCount && dau == newItem.dau
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WpRoomInfo) return false

        if (memberCount != other.memberCount) return false
        if (dau != other.dau) return false

        return true
    }

    override fun hashCode(): Int {
        var result = memberCount.hashCode()
        result = 31 * result + dau.hashCode()
        return result
    }

    override fun toString(): String {
        return "WPRoomInfo(" +
                "memberCount=$memberCount, " +
                "dau=$dau)"
    }

}

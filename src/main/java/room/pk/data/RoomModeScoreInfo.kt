/*
 * Pairs a score mode number with an untyped data payload read from JSON. Equality and hashing
 * compare both, so equality depends on the equals of data's runtime type.
 */
package room.pk.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomModeScoreInfo {

    @SerializedName("mode")
    var mode: Int = 0
        private set

    /**
     * data is lateinit, so equals, hashCode and toString throw until it is set.
     */
    @SerializedName("data")
    lateinit var data: Any
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomModeScoreInfo) return false

        if (mode != other.mode) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomModeScoreInfo(mode=$mode, data=$data)"
    }


}

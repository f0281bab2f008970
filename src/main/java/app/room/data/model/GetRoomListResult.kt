/*
 * Decoded page of a room list: a private sequence id, a next offset, an end flag, and the page's
 * rooms both as full WpRoomInfo objects and as ids. Either list stays null when the reply omits
 * it. The public fields can be read from outside but are assigned only inside the class or by
 * reflection, and all five fields, including seqId, take part in equals, hashCode and toString.
 */
package app.room.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class GetRoomListResult {
    @SerializedName("seqid")
    private var seqId: Long = 0

    @SerializedName("nextOffset")
    var nextOffset: Int = 0
        private set

    @SerializedName("isEnd")
    var isEnd: Boolean = false
        private set

    @SerializedName("pageRoomInfos")
    var pageRooms: List<WpRoomInfo>? = null
        private set

    @SerializedName("pageRoomIds")
    var pageRoomIds: List<Long>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRoomListResult) return false

        if (seqId != other.seqId) return false
        if (nextOffset != other.nextOffset) return false
        if (isEnd != other.isEnd) return false
        if (pageRooms != other.pageRooms) return false
        if (pageRoomIds != other.pageRoomIds) return false

        return true
    }

    override fun hashCode(): Int {
        // seqId is a Long, and Long.hashCode folds its high 32 bits into its low ones; for
        // example, a seqId of 7 hashes to 7.
        var result = seqId.hashCode()
        result = 31 * result + nextOffset
        // A Boolean folds in as 1 for true and 0 for false, so flipping isEnd alone changes the
        // hash by 31 times 31 times the factor from later steps.
        result = 31 * result + (if (isEnd) 1 else 0)
        // A null pageRooms or pageRoomIds contributes 0, so a partial page can be hashed.
        result = 31 * result + (pageRooms?.hashCode() ?: 0)
        result = 31 * result + (pageRoomIds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetRoomListResult(" +
                "seqId=$seqId, " +
                "nextOffset=$nextOffset, " +
                "isEnd=$isEnd, " +
                "pageRooms=$pageRooms, " +
                "pageRoomIds=$pageRoomIds)"
    }

}

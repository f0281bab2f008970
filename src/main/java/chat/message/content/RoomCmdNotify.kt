/*
 * Holds a room command notification read from JSON: a command name, the room it targets and a
 * content string. All setters are private, so values arrive only through deserialization, and
 * equality, hashing and printing use all three fields.
 */
package chat.message.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomCmdNotify {
    /**
     * cmd and content are lateinit, so reading either before deserialization sets it throws
     * UninitializedPropertyAccessException, and so do equals, hashCode and toString.
     */
    @SerializedName("cmd")
    lateinit var cmd: String
        private set

    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    @SerializedName("content")
    lateinit var content: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCmdNotify) return false

        if (cmd != other.cmd) return false
        if (roomId != other.roomId) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cmd.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomCmdNotify(cmd=$cmd, roomId=$roomId, content=$content)"
    }

}

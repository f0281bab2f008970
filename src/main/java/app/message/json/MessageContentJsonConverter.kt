package app.message.json

import android.util.Log
import com.calviren.frame.data.json.getGson
import com.calviren.misu.message.data.MessageContent

class MessageContentJsonConverter {
    fun toJson(content: MessageContent?): String {
        return com.calviren.frame.data.json.toJson(content)
    }

    /**
     * Any exception during parsing yields null rather than propagating; callers must handle null.
     */
    fun fromJson(src: String?): MessageContent? {
        return try {
            getGson().fromJson<MessageContent>(src, MessageContentTypeToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }
}

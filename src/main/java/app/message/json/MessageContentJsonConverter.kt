/*
 * Converts MessageContent to and from JSON through the shared gson instance; fromJson catches any
 * exception, logs it with tag_gson and returns null instead.
 */
package app.message.json

import android.util.Log
import com.calviren.frame.data.json.gson
import com.calviren.frame.data.json.toJson
import com.calviren.misu.message.data.MessageContent

class MessageContentJsonConverter {
    fun toJson(content: MessageContent?): String? {
        return content.toJson()
    }

    fun fromJson(src: String?): MessageContent? {
        return try {
            gson.fromJson<MessageContent>(src, MessageContentTypeToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }
}

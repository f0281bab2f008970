/*
 * Gson adapter that stores message content as a JSON string nested inside the outer JSON.
 * Serializing wraps the content's own JSON text in a string primitive. Deserializing reverses this
 * and picks the concrete class from the text's type field.
 */
package com.calviren.misu.room.chat.data

import com.app.frame.ext.toJsonObject
import chat.message.content.MessageContent2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.calviren.frame.data.json.fromJson
import com.calviren.frame.data.json.toJson
import java.lang.reflect.Type

/**
 *  desc   : 消息内容解析器
 */
object ContentParser : JsonDeserializer<MessageContent2>, JsonSerializer<MessageContent2> {

    override fun serialize(
        src: MessageContent2?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src == null) {
            null
        } else JsonPrimitive(src.toJson())
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): MessageContent2? {
        val content = json?.asString ?: return null
        val type = content.toJsonObject()?.optString("type") ?: return null
        // An unrecognised type maps to UnknownMsgContent through MessageType.UNKNOWN rather than
        // to null.
        val clazz = MessageType.getClazzByType(type) ?: return null
        return content.fromJson(clazz) as MessageContent2?
    }

}

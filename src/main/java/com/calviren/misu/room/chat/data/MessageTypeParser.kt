/*
 * Gson adapter for MessageType that writes each constant as its type string and reads a string
 * back through findByType. Null input gives null in both directions, and an unrecognised string
 * becomes UNKNOWN instead of failing.
 */
package com.calviren.misu.room.chat.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 *  desc   : 消息类型解析器
 */
object MessageTypeParser : JsonSerializer<MessageType>, JsonDeserializer<MessageType> {

    override fun serialize(
        src: MessageType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src != null) {
            return JsonPrimitive(src.type)
        }
        return null
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MessageType? {
        if (json != null) {
            // asString needs a primitive, so a JSON object here throws instead of mapping to
            // UNKNOWN.
            return MessageType.findByType(json.asString)
        }
        return null
    }
}

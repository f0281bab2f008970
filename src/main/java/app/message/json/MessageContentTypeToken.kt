/*
 * Subclass that keeps the MessageContent type available for Gson deserialization.
 */
package app.message.json

import com.google.gson.reflect.TypeToken
import com.calviren.misu.message.data.MessageContent

class MessageContentTypeToken : TypeToken<MessageContent>()

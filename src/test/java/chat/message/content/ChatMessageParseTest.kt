/*
 * Round-trips ChatMessage through the app's toJson and fromJson helpers. A message built with a
 * known type keeps its type and content and stays valid. A payload whose type string maps to no
 * known MessageType is read as UNKNOWN, holds UnknownMsgContent and fails isValid. The content
 * field is itself a JSON string nested inside the message.
 */
package chat.message.content

import com.calviren.frame.data.json.fromJson
import com.calviren.frame.data.json.toJson
import com.calviren.misu.room.chat.data.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How a room chat message (TEXT_BROADCAST) is read back into the content class its type names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatMessageParseTest {

    @Test
    fun aSentTextComesBackAsText() {
        val sent = ChatMessage.create(MessageType.TEXT, TextMsgContent("hello")).apply { roomId = 7 }

        val read = sent.toJson().fromJson(ChatMessage::class.java)!!

        assertEquals(MessageType.TEXT, read.contentType)
        // Equality here relies on TextMsgContent comparing by value, since the parsed content is a
        // new object.
        assertEquals(TextMsgContent("hello"), read.content)
        assertTrue(read.isValid())
    }

    @Test
    fun anUnknownTypeIsReadAsUnknownAndNotShown() {
        // The inner content is escaped JSON held in a string field, and its type "sticker" is the
        // case that parsing must fall back from.
        val json = """{"roomId":7,"uid":3,"ts":1,"type":"sticker","content":"{\"type\":\"sticker\",\"id\":5}"}"""

        val read = json.fromJson(ChatMessage::class.java)!!

        assertEquals(MessageType.UNKNOWN, read.contentType)
        assertTrue(read.content is UnknownMsgContent)
        assertFalse(read.isValid())
    }
}

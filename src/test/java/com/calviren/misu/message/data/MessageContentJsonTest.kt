/*
 * Parses a message JSON into MessageContent, checks the sender, time and nested body it reads,
 * then serializes it back. The test checks that the output leaves out the sender and time keys.
 */
package com.calviren.misu.message.data

import android.app.Application
import com.calviren.frame.data.json.fromJson
import com.calviren.frame.data.json.toJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A message's time and sender come from the server: they are read from its JSON and never written back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageContentJsonTest {

    @Test
    fun timeAndSenderAreReadButNotWritten() {
        // messageBody is a JSON string nested inside the JSON, and parseMessageBody reads its
        // content below.
        val json = """{"messageId":7,"official1V1MessageId":0,"misu1V1MessageId":0,"messageBody":"{\"type\":0,\"content\":\"hi\"}","messageTime":5,"sender":3}"""
        val content = json.fromJson(MessageContent::class.java)!!
        assertEquals(3L, content.sender)
        assertEquals(5L, content.messageTime)
        assertEquals("hi", content.parseMessageBody?.content)
        val written = content.toJson()!!
        // The check is a plain substring search, so any occurrence of the key name in the output
        // fails it.
        assertFalse(written.contains("sender"))
        assertFalse(written.contains("messageTime"))
    }
}

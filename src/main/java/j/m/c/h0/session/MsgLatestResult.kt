/*
 * Holds a list of uids and a list of message contents, and the messages default to an empty list.
 */
package j.m.c.h0.session

import com.calviren.misu.message.data.MessageContent

data class MsgLatestResult(
    val uids: List<Long>,
    val msgList: List<MessageContent> = mutableListOf()
)

/*
 * Orders message contents by messageTime, earliest first, for use with standard sort calls.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import com.calviren.misu.message.data.MessageContent

class MessageTimeComparator : Comparator<MessageContent> {
    override fun compare(o1: MessageContent, o2: MessageContent): Int {
        return compareValues(o1.messageTime, o2.messageTime)

    }
}

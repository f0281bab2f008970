/*
 * Orders MessageContent ascending by messageTime, so a sort using it puts the earliest message
 * first; equal times compare as 0.
 */
package com.calviren.misu.message.sessiondetail.viewmodel

import com.calviren.misu.message.data.MessageContent

private class OnNewMessageTimeComparator : Comparator<MessageContent> {
    override fun compare(first: MessageContent, second: MessageContent): Int {
        return compareValues(first.messageTime, second.messageTime)
    }
}

/*
 * Orders session list items newest first by latestMessageTime.
 */
package com.calviren.misu.message.manager

import com.calviren.misu.message.data.SessionListItemData

class LatestMessageTimeComparator : Comparator<SessionListItemData> {
    override fun compare(
            sessionListItem1: SessionListItemData,
            sessionListItem2: SessionListItemData): Int {
        // The arguments are swapped to sort in descending order: item1 at time 5 and item2 at time
        // 9 give a positive result, so 9 sorts first.
        return compareValues(sessionListItem2.latestMessageTime,
                sessionListItem1.latestMessageTime)
    }

}

/*
 * Integer codes that tell player entries from banner entries in the feed.
 */
package com.calviren.misu.room.roomlist.match

enum class FeedType(val type: Int) {
    PLAYER(1),
    BANNER(2)
}

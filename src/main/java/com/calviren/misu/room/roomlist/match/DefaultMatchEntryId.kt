/*
 * Negative type codes for the three built-in match entries.
 */
package com.calviren.misu.room.roomlist.match

enum class DefaultMatchEntryId(val type: Int) {
    LUDO(-1),
    TEENPATTI(-2),
    CHAT(-3)
}

/*
 * Outcomes of a room password action; they pick which success tip is shown.
 */
package com.calviren.misu.room.lock.data

enum class LockRoomResult {
    ChangePWDSuccess,
    Unlocked,
    BeLocked
}

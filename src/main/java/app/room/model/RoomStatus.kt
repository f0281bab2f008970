/*
 * Integer room status codes with helpers; null counts as idle, and both the active and secondary
 * codes count as active.
 */
package app.room.model

const val ROOM_STATUS_IDLE = 0
const val ROOM_STATUS_ACTIVE = 1
const val ROOM_STATUS_SECONDARY = 2

fun isIdleStatus(status: Int?): Boolean = status == null || status == ROOM_STATUS_IDLE

fun isActiveStatus(status: Int?): Boolean = status == ROOM_STATUS_ACTIVE || status == ROOM_STATUS_SECONDARY

fun isSecondaryStatus(status: Int?): Boolean = status == ROOM_STATUS_SECONDARY

fun isNeverActive(status: Int?): Boolean = false

/*
 * Pairs each PK invitation outcome with its integer code.
 */
package com.calviren.misu.room.pk

enum class PKInviteResult(val result: Int) {
    SUCCESS(0),
    FAIL(1),
    TRY_LATER(2),
    TOO_MANY_TIMES(3),
    /**
     * Codes are not contiguous, so match on result, not ordinal.
     */
    ACCEPTED(11),
    REJECTED(12),
    ROOM_IN_GAME_MODE(21),
    ROOM_IN_OTHER_MODE(22),
    ROOM_HOST_EMPTY(23)
}

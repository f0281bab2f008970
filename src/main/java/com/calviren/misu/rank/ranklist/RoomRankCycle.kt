/*
 * Ranking periods with integer codes: DAILY is 1, WEEKLY is 2.
 */
package com.calviren.misu.rank.ranklist

enum class RoomRankCycle(val cycle: Int) {
    DAILY(1), WEEKLY(2),
}

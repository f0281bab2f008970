/*
 * Room ranking kinds with integer codes: TOP_GIFTER is 1, TOP_STAR is 2.
 */
package com.calviren.misu.rank.ranklist

enum class RoomRankType(val type: Int) {
    TOP_GIFTER(1), TOP_STAR(2)
}

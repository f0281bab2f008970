/*
 * Pairs each play state with an Int value from 1 to 3, so each value equals its ordinal plus one.
 */
package com.calviren.misu.room.data

enum class RoomPlayState(val value: Int) {
    STOP(1),
    READY(2),
    STARTING(3);
}

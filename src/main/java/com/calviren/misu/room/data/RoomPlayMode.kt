/*
 * Pairs each play mode with an Int value; DEFAULT is declared last but carries 0, so ordinal and
 * value differ.
 */
package com.calviren.misu.room.data

enum class RoomPlayMode(val value: Int) {
    CALCULATOR(2),
    COMBAT(3),
    PK(4),
    DEFAULT(0)
}

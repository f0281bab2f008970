/*
 * Result codes of a combat round, matched against RoomCombatResult.result.
 */
package com.calviren.misu.room.combat

enum class CombatResult(val value: Int) {
    DRAWN(0),
    RED_WIN(1),
    BLUE_WIN(2)
}

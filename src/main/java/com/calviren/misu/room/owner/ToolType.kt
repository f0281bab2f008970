/*
 * Gives each room tool a fixed integer code, stored in type.
 */
package com.calviren.misu.room.owner

enum class ToolType(val type: Int) {
    SETTING(1), MANAGER(2), THEME(3),
    LOCK(4), MUSIC(5), SUPER_ROOM(6), CALCULATOR(7), COMBAT(8), MUTE(9), MIC(10), PK(11),GIFT_EFFECT(12),ENTER_EFFECT(13)
}

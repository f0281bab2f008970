/*
 * Maps each way of gaining level experience to its integer type code.
 */
package com.calviren.misu.level.data

enum class AddLevelExpType(val type: Int) {
    ENTER_ROOM(1),
    SHARE_ROOM(2);
}

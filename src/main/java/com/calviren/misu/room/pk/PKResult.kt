/*
 * Gives each PK outcome its integer code.
 */
package com.calviren.misu.room.pk

enum class PKResult(val result: Int) {
    WIN(1),
    FAIL(2),
    DRAW(3),
}

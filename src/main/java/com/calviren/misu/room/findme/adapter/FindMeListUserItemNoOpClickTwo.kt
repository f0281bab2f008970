/*
 * A second callback taking a Long that ignores its argument.
 */
package com.calviren.misu.room.findme.adapter

object FindMeListUserItemNoOpClickTwo: (Long) -> Unit {
    override fun invoke(p1: Long) {
    }
}

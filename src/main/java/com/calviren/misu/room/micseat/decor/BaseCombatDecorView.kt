/*
 * Base for the combat decors: seats 1, 2, 5 and 6 belong to red, seats 3, 4, 7 and 8 belong to
 * blue, and any other index, including null, has no team.
 */
package com.calviren.misu.room.micseat.decor

import android.content.Context
import app.room.micseat.view.BaseSeatDecor

abstract class BaseCombatDecorView(context: Context) : BaseSeatDecor(context) {

    val redSeats = arrayListOf(1,2,5,6)
    val blueSeats = arrayListOf(3,4,7,8)

    enum class TEAM{
        RED,BLUE
    }

    fun teamOf(index:Int?):TEAM?{
        return when{
            redSeats.contains(index) -> TEAM.RED
            blueSeats.contains(index) -> TEAM.BLUE
            else -> null
        }
    }

    /**
     * Holds the seat index that subclasses pass to teamOf.
     */
    data class Config(val index:Int?)
}

/*
 * Shows the dot when the profile is the user's own, checked in a coroutine launched at
 * construction and on each refreshDot call.
 */
package com.calviren.misu.profile.dot

import com.calviren.frame.dot.Dot
import kotlinx.coroutines.launch
import app.dot.NormalDot
import profile.module.ProfileModule

class GreedyAnimalDot (
    children : ArrayList<Dot> = arrayListOf()
):Dot(children, "GreedyAnimalDot"){

    init {
        refreshDot()
    }

    fun refreshDot(){
        launch {
            val isMyself = ProfileModule.isMyself()
            show(NormalDot(isMyself))
        }
    }
}

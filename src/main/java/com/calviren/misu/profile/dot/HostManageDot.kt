/*
 * Shows the dot once the profile is complete, read asynchronously each time refreshDot runs,
 * including once from the constructor.
 */
package com.calviren.misu.profile.dot

import com.calviren.frame.dot.Dot
import kotlinx.coroutines.launch
import app.dot.NormalDot
import profile.module.ProfileModule

class HostManageDot(
    children : ArrayList<Dot> = arrayListOf()
):Dot(children,"hostManageDot"){

    init {
        refreshDot()
    }

    fun refreshDot(){

        launch {
            this@HostManageDot.show(NormalDot(ProfileModule.hasCompletedProfile()))
        }


    }
}

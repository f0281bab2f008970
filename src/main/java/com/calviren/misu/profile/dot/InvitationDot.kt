/*
 * Shows the dot while the user is logged in, checked in a launched coroutine once at construction
 * and again on each refreshDot call.
 */
package com.calviren.misu.profile.dot

import com.calviren.frame.dot.Dot
import kotlinx.coroutines.launch
import app.dot.NormalDot
import profile.module.ProfileModule

class InvitationDot(
   children  : ArrayList<Dot> = arrayListOf()
):Dot(children,"invitationDot") {

    init {
        refreshDot()
    }

    fun refreshDot(){
        launch {
            this@InvitationDot.show(
                NormalDot(ProfileModule.isLoggedIn())
            )
        }
    }
}

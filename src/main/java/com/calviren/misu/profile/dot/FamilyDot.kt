/*
 * Keeps this dot in line with the profile's muted flag: construction starts an asynchronous
 * refresh, and setDotVisible can set the dot directly.
 */
package com.calviren.misu.profile.dot

import com.calviren.frame.dot.Dot
import kotlinx.coroutines.launch
import app.dot.NormalDot
import app.result.Result2
import profile.module.ProfileModule

class FamilyDot(
    children : ArrayList<Dot> = arrayListOf()
):Dot(children, "FamilyDot"){
    init {
        refreshDot()
    }

    fun refreshDot(){
        launch{
            val muted = ProfileModule.isMuted()
           // only a successful result updates the dot
           if (muted is Result2.Success){
               // A null data value leaves the dot hidden, since only exactly true shows it.
               show(NormalDot(muted.data == true))
           }
        }
    }

    fun setDotVisible(visible: Boolean){
        show(NormalDot(visible))
    }
}

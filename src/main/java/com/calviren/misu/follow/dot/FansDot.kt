/*
 * A fans badge that checks follow state as soon as it is built and, on success, shows a NormalDot
 * with the returned data.
 */
package com.calviren.misu.follow.dot

import app.dot.NormalDot
import app.result.Result2
import app.follow.FollowModule
import com.calviren.frame.dot.Dot
import kotlinx.coroutines.launch

class FansDot(
    children: ArrayList<Dot> = arrayListOf(),
) : Dot(children, "FansDot") {

    init {
        refreshDot()
    }

    fun refreshDot() {
        // Runs asynchronously. On failure the dot keeps what it already shows, and callers may
        // call this again to recheck.
        launch {
            val result = FollowModule.checkFollowState()
            if (result is Result2.Success) {
                show(NormalDot(result.data))
            }
        }
    }
}

/*
 * Handles the "greedyAnimalBetting" bridge action by refreshing the profile module and then the
 * dot object from getGreedyAnimalDot; it ignores the payload and never answers the callback.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import profile.module.ProfileModule
import com.calviren.misu.profile.dot.getGreedyAnimalDot

class GreedyAnimalBettingAction : JSHandler<Any, Any> {

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        ProfileModule.refresh()

        getGreedyAnimalDot().refreshDot()

    }

    override val name: String get() {
        return actionName
    }
    val actionName: String = "greedyAnimalBetting"
}

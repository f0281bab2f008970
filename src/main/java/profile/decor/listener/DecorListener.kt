/*
 * Callback that receives all decors keyed by a Long, with at most one decor per DecorType in each
 * inner map.
 */
package profile.decor.listener

import com.calviren.misu.profile.decorate.data.DecorType
import profile.decor.model.BaseDecor

interface DecorListener {
    fun onDecorsChanged(
        decors: Map<Long, Map<DecorType, BaseDecor>>
    )
}

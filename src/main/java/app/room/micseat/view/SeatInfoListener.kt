package app.room.micseat.view

import profile.decor.model.BaseDecor

/**
 * SeatView for updating decorInfo.
 */
interface SeatInfoListener : SeatItem {
    /**
     * Called with new decor info; null is allowed.
     */
    fun onSeatInfo(decorInfo: BaseDecor?)
}

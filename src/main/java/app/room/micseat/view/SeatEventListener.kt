package app.room.micseat.view

import app.emotion.data.EmotionNotify

/**
 * SeatView for updating event.
 */
interface SeatEventListener : SeatItem {
    /**
     * Called when an emotion event reaches the seat.
     */
    fun onSeatEvent(event: EmotionNotify)
}

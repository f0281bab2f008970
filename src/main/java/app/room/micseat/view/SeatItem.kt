package app.room.micseat.view

/**
 * A marker for objects that is the seat's item.
 */
interface SeatItem

package com.calviren.misu.message.datasource

/**
 * The state of an official event as the server sends it in OfficialEventsInfo.status.
 */
enum class EventsStatus(val status: Int) {
    COMING_SOON(0),
    JOIN_NOW(1),
    ENDED(2)
}

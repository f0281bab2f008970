package app.message.data

/**
 * One row of the official events list; the list screen reads the event as data, its row as event.
 */
data class EventListItem(val event: OfficialEventsInfo) {
    val data: OfficialEventsInfo
        get() = event
}

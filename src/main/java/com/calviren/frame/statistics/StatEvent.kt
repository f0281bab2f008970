package com.calviren.frame.statistics

/**
 * A reportable stat event: its id and the action it reports.
 */
interface StatEvent {
    val eventId: String
    val action: StatAction
}

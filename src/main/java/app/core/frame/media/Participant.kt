package app.core.frame.media

/**
 * One side of a media session, by user id.
 */
data class Participant(val id: Long)

package app.module.feature.message.data

/** The session's own user: the uid of the session other than [toUid] (0 when there is none). */
fun List<Long>.resolveFromUid(toUid: Long): Long = firstOrNull { it != toUid } ?: 0L

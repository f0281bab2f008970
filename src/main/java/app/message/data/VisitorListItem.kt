package app.message.data

/**
 * One row of the visitor list: a visit to the user's profile.
 */
data class VisitorListItem(val visitInfo: UserVisitInfo) : ErrorDataBase()

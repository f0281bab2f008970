package base.user

/**
 * A module that holds a media session: MediaManager asks each such module for its session's user
 * info (user id, app id, RTC switch, session conflict).
 */
interface MarkerModule {
    fun getUserInfo(): UserInfo?
}

/*
 * Receives taps on the badge card or its grid, with no arguments.
 */
package app.profile.showcase

interface BadgeClickListener {
    fun onBadgeClick()
}

/*
 * Profile item holding UserLabel tags; the list defaults to empty and is never null.
 */
package app.profile.data

import app.profile.label.UserLabel

data class ProfileTagsData(
    var tags: List<UserLabel> = emptyList()
) : ProfileBaseData()

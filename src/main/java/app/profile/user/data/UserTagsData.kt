/*
 * Wraps a user's labels as one DiffItem rendered by TagsAdapter.
 */
package app.profile.user.data

import app.profile.diff.DiffItem
import app.profile.label.UserLabel

data class UserTagsData(
	val tags: List<UserLabel>
) : DiffItem

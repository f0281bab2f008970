/*
 * Holds a photo URL list, possibly null; PhotosAdapter treats null like empty.
 */
package app.profile.user.data

import app.profile.diff.DiffItem

data class UserPhotosData(
	val photos: List<String>?
) : DiffItem

/*
 * Holds a user's FamilyInfo, possibly null, as a single DiffItem.
 */
package app.profile.user.data

import app.profile.diff.DiffItem
import family.data.FamilyInfo

data class UserFamilyData(
	val familyInfo: FamilyInfo?
) : DiffItem

/*
 * Wraps a nullable UserInfoV2 as a DiffItem for UserProfileAdapter.
 */
package app.profile.user.data

import app.profile.diff.DiffItem
import com.calviren.misu.profile.data.UserInfoV2

data class UserProfileData(
	val userInfo: UserInfoV2?
) : DiffItem

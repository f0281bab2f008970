/*
 * Wraps a user's couple list as one DiffItem, bound by CoupleAdapter.
 */
package app.profile.user.data

import app.profile.diff.DiffItem
import com.calviren.misu.profile.data.CoupleData

data class UserCoupleData(
	val couple: List<CoupleData>
) : DiffItem

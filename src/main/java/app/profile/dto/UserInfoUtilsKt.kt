/*
 * Compares two UserInfo on uid, url, name and gender, and tests whether a uid string lies in a
 * fixed range.
 */
package app.profile.dto

import com.calviren.misu.profile.data.UserInfo

fun UserInfo.isSameUser(other: UserInfo): Boolean =
	uid == other.uid && url == other.url
		&& name == other.name && gender == other.gender

fun isSpecialUid(uidStr: String): Boolean {
	try {
		val uid: Long = uidStr.toLong()
		// The range is half-open: 826704 counts and 827704 does not. Non-numeric input is caught
		// and yields false.
		if (826704 <= uid && uid < 827704) {
			return true
		}
	} catch (e: Exception) {
		// not a numeric uid
	}
	return false
}

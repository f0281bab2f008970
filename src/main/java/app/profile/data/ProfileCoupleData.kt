/*
 * Profile item holding a nullable CoupleData list, null by default.
 */
package app.profile.data

import com.calviren.misu.profile.data.CoupleData

data class ProfileCoupleData(
    var coupleList: List<CoupleData>? = null
) : ProfileBaseData()

/*
 * Profile item carrying a ProfileEmptyType, which must be given because it has no default.
 */
package app.profile.data

import com.calviren.misu.profile.userprofile.data.ProfileEmptyType

data class ProfileSectionEmptyData(
    var type: ProfileEmptyType
) : ProfileBaseData()

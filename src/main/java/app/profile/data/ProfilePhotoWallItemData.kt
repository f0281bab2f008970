/*
 * Single-photo counterpart of ProfilePhotoWallData: a nullable photo URL plus a read-only uid.
 */
package app.profile.data

data class ProfilePhotoWallItemData(
    var photoUrl: String?,
    val uid: Long
) : ProfileBaseData()

/*
 * Profile item pairing a nullable list of photo strings with a read-only uid.
 */
package app.profile.data

data class ProfilePhotoWallData(
    var photoList: List<String>?,
    val uid: Long
) : ProfileBaseData()

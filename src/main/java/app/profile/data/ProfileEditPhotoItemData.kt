/*
 * Profile item with three optional photo references and an isAddBtn flag that defaults to false.
 */
package app.profile.data

data class ProfileEditPhotoItemData(
    var photoUrl: String? = null,
    var photoUri: String? = null,
    var photoPath:String? = null,
    var isAddBtn: Boolean = false
) : ProfileBaseData()

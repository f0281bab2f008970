/*
 * Profile item holding a nullable list of GiftWallData entries, null by default.
 */
package app.profile.data

data class ProfileGiftWallData(
    var giftList: List<GiftWallData>? = null
) : ProfileBaseData()

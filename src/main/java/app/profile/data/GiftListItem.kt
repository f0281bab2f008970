package app.profile.data

/**
 * One gift cell of the profile's gift wall grid.
 */
data class GiftListItem(val giftWall: GiftWallData)

/*
 * Wraps a profile's gift wall list as a diffable list item.
 */
package app.profile.model

import app.profile.data.GiftWallData
import app.profile.diff.DiffItem

data class UserGiftData(
    val userGiftWall: List<GiftWallData>,
): DiffItem {
}

/*
 * Wraps a banner as a room list item. Two items count as the same only when their banner infos
 * compare equal.
 */
package app.room.banner

import app.room.data.model.RoomListItem

data class RoomListBannerData(
    val bannerInfo: BannerInfo,
) : RoomListItem {
    override fun isSameAs(newItem: RoomListItem): Boolean {
        if (newItem !is RoomListBannerData) return false
        return bannerInfo.areRoomInfoEqual(newItem.bannerInfo)
    }
}

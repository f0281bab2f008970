/*
 * Wraps the top banner list as a single room list row.
 */
package app.room.banner

import app.operation.banner.model.BannerItem
import app.operation.banner.model.isSameBanner
import app.room.data.model.RoomListItem
import java.util.Collections

data class RoomListTopBannerData(val banners: List<BannerItem>) : RoomListItem {

    override fun isSameAs(newItem: RoomListItem): Boolean {
        val new = newItem as? RoomListTopBannerData ?: return false
        if (banners.size != new.banners.size) return false
        // Banners are walked from a copy of this list and matched by position against the new
        // list; the first pair isSameBanner rejects gives false, and two empty lists count as the
        // same.
        val copy = Collections.synchronizedList(ArrayList<BannerItem>())
        copy.addAll(banners)
        copy.forEachIndexed { i, my ->
            if (i >= new.banners.size) {
                return false
            }
            val other = new.banners[i]
            if (!my.isSameBanner(other)) {
                return false
            }

        }
        return true
    }
}

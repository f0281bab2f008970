/*
 * Holds the list of match banners as one diffable item. Its content is the same only when both
 * lists have equal length and every banner at the same index matches on id, image and jump URL.
 */
package app.room.banner.match

import java.util.Collections

data class RoomMatchBannerData(
    val banners: List<MatchBannerInfo>,
) : DiffItem {

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is RoomMatchBannerData) return false
        // Checking the sizes first means the index lookup below always finds a banner.
        if (banners.size != newItem.banners.size) return false
        // Iterate over a snapshot copy of the banners
        val syncList = Collections.synchronizedList(ArrayList<MatchBannerInfo>())
        syncList.addAll(banners)
        syncList.forEachIndexed { index, bannerInfo ->
            val newBanner = newItem.banners.getOrNull(index) ?: return false
            if (!bannerInfo.isSameBanner(newBanner)) return false
        }
        return true
    }
}

/*
 * Banners match only when all three fields are equal.
 */
package app.room.banner.match

internal fun MatchBannerInfo.isSameBanner(other: MatchBannerInfo): Boolean {
    return id == other.id
            && imgUrl == other.imgUrl
            && jumpUrl == other.jumpUrl
}

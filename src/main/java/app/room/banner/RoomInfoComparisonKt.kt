/*
 * Two banners match only when id, cover URL, position and title are all equal.
 */
package app.room.banner

internal fun BannerInfo.areRoomInfoEqual(other: BannerInfo): Boolean {
    return this.bannerId == other.bannerId &&
            this.coverUrl == other.coverUrl &&
            this.position == other.position &&
            this.title == other.title
}

/*
 * Holds one banner record read by Gson, where each SerializedName maps a JSON key onto a field
 * whose Kotlin name may differ. Value equality covers all five fields, so two banners decoded from
 * the same JSON compare equal and hash alike.
 */
package app.room.banner

import com.google.gson.annotations.SerializedName

class BannerInfo(
    @SerializedName("bannerId")
    val bannerId: Int,

    @SerializedName("bannerImgUrl")
    val coverUrl: String,

    @SerializedName("bannerJumpUrl")
    val jumpUrl: String,

    @SerializedName("bannerPos")
    val position: Int,

    @SerializedName("bannerTopic")
    val title: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerInfo) return false

        if (bannerId != other.bannerId) return false
        if (coverUrl != other.coverUrl) return false
        if (jumpUrl != other.jumpUrl) return false
        if (position != other.position) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Folds every field compared in equals into the hash with factor 31, so equal instances get
     * equal hashes; Int fields add directly, so bannerId ends up scaled by 31^4 and position by
     * 31, and overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = bannerId
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + jumpUrl.hashCode()
        result = 31 * result + position
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerInfo(bannerId=$bannerId, coverUrl=$coverUrl, jumpUrl=$jumpUrl, position=$position, title=$title)"
    }
}

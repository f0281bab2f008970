package app.room.banner

import com.google.gson.annotations.SerializedName

/**
 * Banner fields mapped from JSON by Gson using the SerializedName keys; renaming the Kotlin
 * properties does not change the wire format.
 */
class BannerInfo(
    @SerializedName("bannerId")
    val id: Int,

    @SerializedName("bannerImgUrl")
    val bannerCoverUrl: String,

    @SerializedName("bannerJumpUrl")
    val bannerJumpUrl: String,

    @SerializedName("bannerPos")
    val position: Int,

    @SerializedName("bannerTopic")
    val bannerTitle: String
) {

    /**
     * Equality covers all five fields, so two banners with the same id but a changed image, link,
     * position or title are different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerInfo) return false

        if (id != other.id) return false
        if (bannerCoverUrl != other.bannerCoverUrl) return false
        if (bannerJumpUrl != other.bannerJumpUrl) return false
        if (position != other.position) return false
        if (bannerTitle != other.bannerTitle) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier, keeping equal objects on
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + bannerCoverUrl.hashCode()
        result = 31 * result + bannerJumpUrl.hashCode()
        result = 31 * result + position
        result = 31 * result + bannerTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerInfo(id=$id, bannerCoverUrl=$bannerCoverUrl, bannerJumpUrl=$bannerJumpUrl, position=$position, bannerTitle=$bannerTitle)"
    }
}

package app.platform.client.room.match.model

import app.room.banner.match.MatchBannerInfo
import com.google.gson.annotations.SerializedName

/**
 * A banner feed of the match recommendations: the banners it holds.
 */
data class MatchBannerList(
    @SerializedName("list")
    val list: List<MatchBannerInfo> = emptyList(),
)

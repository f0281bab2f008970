/*
 * A Gson-mapped banner for the match screen, with its id, image URL and jump URL.
 */
package app.room.banner.match

import com.google.gson.annotations.SerializedName

data class MatchBannerInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("imgUrl")
    val imgUrl: String,
    @SerializedName("jumpUrl")
    val jumpUrl: String,
)

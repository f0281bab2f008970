package app.operation.banner.model

import com.google.gson.annotations.SerializedName

/**
 * 运营 banner：图片地址和跳转地址
 */
data class BannerItem(
    @SerializedName("bannerId") val bannerId: String = "",
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("link") val link: String = "",
)

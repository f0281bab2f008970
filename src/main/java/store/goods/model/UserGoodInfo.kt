/*
 * Gson model of one owned good, with its expiry, status and URLs, that offers its preview URL as
 * its resource URL.
 */
package store.goods.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.profile.dto.ResourceUrlProvider

/**
 * status and savePath are var, so they can change after parsing; savePath has no SerializedName,
 * unlike the other fields.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserGoodInfo(
    @field:SerializedName("expireTime") val expireTime: Long,
    @field:SerializedName("goodsId") val goodsId: Long,
    @field:SerializedName("goodsType") val goodsType: Int,
    @field:SerializedName("previewUrl") val previewUrl: String,
    @field:SerializedName("status") var status: Int,
    @field:SerializedName("uid") val uid: Long,
    @field:SerializedName("url") val url: String,
    @field:SerializedName("dynamicResourceUrl") val dynamicResourceUrl: String,
    var savePath: String = "" // 需要自己保存
) : ResourceUrlProvider {
    /**
     * Returns previewUrl, not url or dynamicResourceUrl, so ResourceUrlProvider consumers load the
     * preview image.
     */
    override val resourceUrl: String
        get() = previewUrl
}

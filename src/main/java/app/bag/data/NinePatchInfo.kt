/*
 * Gson model of a nine-patch layout: a margin set for each corner, a margin set under the key all,
 * and the image path. Every field is nullable, so a JSON key that is absent leaves that field
 * null.
 */
package app.bag.data

import com.google.gson.annotations.SerializedName

class NinePatchInfo(
    @SerializedName("leftTop") val leftTop: NinePatchMargin?,
    @SerializedName("rightTop") val rightTop: NinePatchMargin?,
    @SerializedName("leftBottom") val leftBottom: NinePatchMargin?,
    @SerializedName("rightBottom") val rightBottom: NinePatchMargin?,
    @SerializedName("all") val all: NinePatchMargin?,
    @SerializedName("ninePatchPath") val ninePatchPath: String?
) {
    /**
     * Margins for one corner or for all corners, with an optional image path for that part.
     */
    class NinePatchMargin(
        @SerializedName("marginTop") val marginTop: Int,
        @SerializedName("marginBottom") val marginBottom: Int,
        @SerializedName("marginStart") val marginStart: Int,
        @SerializedName("marginEnd") val marginEnd: Int,
        @SerializedName("path") val path: String = ""
    )
}

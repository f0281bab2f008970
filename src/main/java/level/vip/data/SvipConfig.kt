package level.vip.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * SVIP配置
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SvipConfig(
    @SerializedName(value = "level")
    val level: Int = 0,

    @SerializedName(value = "tag")
    val tag: String? = "",

    @SerializedName(value = "tagEffect")
    val tagEffect: String? = "",

    @SerializedName(value = "hasHighlightName")
    val hasHighlightName: Boolean? = false,

    @SerializedName(value = "entryEffect")
    val entryEffect: String? = "",

    @SerializedName(value = "personalizedCard")
    val personalizedCard: String? = "",

    /**
     * SVIP 专属彩色名字数组
     */
    var svipColorNameArray: List<Int>? = null
)

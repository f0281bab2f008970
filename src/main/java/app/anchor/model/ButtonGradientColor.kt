package app.anchor.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 渐变色值配置
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ButtonGradientColor(
    @field:j.g.d.s.b
    @SerializedName("startColor")
    val startColor: String? = null,
    @field:j.g.d.s.b
    @SerializedName("endColor")
    val endColor: String? = null,
)

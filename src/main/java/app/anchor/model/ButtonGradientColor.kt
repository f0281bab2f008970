package app.anchor.model

import app.json.Optional
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 渐变色值配置
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ButtonGradientColor(
    @field:Optional
    @SerializedName("startColor")
    val startColor: String? = null,
    @field:Optional
    @SerializedName("endColor")
    val endColor: String? = null,
)

package app.anchor.model

import app.json.Optional
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 接收消息中的按钮数据
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class AnchorMessageButton(
    /**
     * 按钮类型
     */
    @SerializedName("buttonType")
    val buttonType: Int,
    /**
     * 按钮文案
     */
    @SerializedName("buttonText")
    val buttonText: String,
    /**
     * 点击行为
     */
    @SerializedName("actionType")
    val actionType: Int,
    /**
     * 页面跳转URL
     */
    @SerializedName("buttonActionUrl")
    val buttonActionUrl: String,
    @field:Optional
    @SerializedName("buttonActionBody")
    val buttonActionBody: String? = null,
    /**
     * 按钮背景图
     */
    @field:Optional
    @SerializedName("backgroundUrl")
    val backgroundUrl: String? = null,
    /**
     * 文字渐变色
     */
    @field:Optional
    @SerializedName("textGradient")
    val textGradient: String? = null,
    /**
     * 背景渐变色
     */
    @field:Optional
    @SerializedName("backgroundGradient")
    val backgroundGradient: String? = null,
)

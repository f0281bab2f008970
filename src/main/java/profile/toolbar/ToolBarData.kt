/*
 * Describes one toolbar entry; name, type, action and icon have explicit JSON keys, while iconRes
 * and isShowRed do not.
 */
package profile.toolbar

import com.google.gson.annotations.SerializedName

data class ToolBarData(
    @SerializedName("name") val name: String,
    val iconRes: Int = 0,
    @SerializedName("type") val type: Int,
    @SerializedName("action") val action: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @JvmField val isShowRed: Boolean? = false,
)

/*
 * Gson model of a theme update in which the JSON key "themeId" fills id and every field defaults
 * to 0.
 */
package app.theme.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateThemeInfo(
    /**
     * 主题id
     */
    @Expose @SerializedName("themeId")  val id: Long = 0,
    /**
     * 状态
     */
    @Expose @SerializedName("status") val status: Int = 0,
    /**
     * 具体类型值查看ThemeInfo
     */
    @Expose @SerializedName("type") val type: Int = 0
)

/*
 * Gson-mapped board range, type and time codes, each private and defaulting to 0.
 */
package app.rank.data

import com.google.gson.annotations.SerializedName

/**
 * 榜单信息
 */
data class BoardInfo(
    @SerializedName("range") private var range: Int = 0,
    @SerializedName("type") private var type: Int = 0,
    @SerializedName("time") private var time: Int = 0
) {
    companion object
}

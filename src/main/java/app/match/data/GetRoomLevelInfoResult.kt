/*
 * Room level response with snake_case keys, where every field defaults to 0 when missing. Only
 * roomId, dailyTotalExpLimit and todayTotalExp are public. Outside code can therefore read the
 * daily cap and today's gain, but not the level or the experience progress.
 */
package app.match.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetRoomLevelInfoResult(
    //房屋ID
    @SerializedName("room_id")
    val roomId: Long = 0,
    //房屋等级
    @SerializedName("room_level")
    private val roomLevel: Int = 0,
    //当前经验值
    @SerializedName("current_exp")
    private val currentExp: Long = 0,
    //升级所需总经验值
    @SerializedName("up_level_total_exp")
    private val upLevelTotalExp: Long = 0,
    //每日经验值获取上限
    @SerializedName("daily_total_exp_limit")
    val dailyTotalExpLimit: Long = 0,
    //今日已获取总经验值
    @SerializedName("today_total_exp")
    val todayTotalExp: Long = 0
)

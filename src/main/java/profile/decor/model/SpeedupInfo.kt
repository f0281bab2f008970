package profile.decor.model

import com.google.gson.annotations.SerializedName

/**
 * A room gift level-up speed-up the user holds: its kind, its rate and the period it runs in.
 */
data class SpeedupInfo(
    @SerializedName("speedupType")
    val speedupType: Int = 0,
    @SerializedName("speedupRate")
    val speedupRate: Int = 0,
    @SerializedName("startTime")
    val startTime: Long = 0L,
    @SerializedName("endTime")
    val endTime: Long = 0L,
)

package app.core.feature.message.match.data

import com.google.gson.annotations.SerializedName

/**
 * The user's random one-to-one chat chances (match/get_match_chance): the matches left, the wait
 * before the next one and how often the count is asked for again.
 */
data class MatchConfig(
    @SerializedName("remainMatchTimes")
    val remainMatchTimes: Int = 0,
    @SerializedName("cooldownMillis")
    val cooldownMillis: Long = 0L,
    @SerializedName("refreshMillis")
    val refreshMillis: Long = 0L,
)

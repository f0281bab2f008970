/*
 * One member entry holding its apply_time, which defaults to 0.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

data class VerifyMember(
    @SerializedName("apply_time")
    var applyTime: Long = 0
)

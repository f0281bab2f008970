package app.profile.dto

import com.google.gson.annotations.SerializedName

/** The user's place in a club: its role (ClubRole's values). */
data class ClubMemberInfo(
    @SerializedName("role") val role: Int,
)

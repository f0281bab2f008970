/*
 * Gson request body sending a single uid field.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

data class CoupleRequest(
    @SerializedName("uid") private val uid: Long
)

package app.gift.model

import com.google.gson.annotations.SerializedName

/**
 * A gift the app already holds, with the version it holds (GetGiftsRequest's configVersion).
 */
data class GiftVersion(
        @SerializedName("id") val id: Long,
        @SerializedName("version") val version: Long
)

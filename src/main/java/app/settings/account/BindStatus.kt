package app.settings.account

import com.google.gson.annotations.SerializedName

/** One account binding of account/bind_check: its kind ("phone", "facebook", "google") and value. */
data class BindStatus(
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String,
)

package app.location.model

import com.google.gson.annotations.SerializedName

/** The body of country/report_location: the device's LocationInfo as JSON. */
data class LocationReport(
    @SerializedName("locationInfo") val locationInfo: String
)

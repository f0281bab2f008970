package app.profile.dto

import com.google.gson.annotations.SerializedName

/** The country config: the countries whose resources changed since the versions the request held. */
data class CountryConfigResult(
    @SerializedName("countryResources") val countryResources: List<CountryResource>?,
)

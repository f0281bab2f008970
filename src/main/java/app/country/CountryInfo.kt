package app.country

import com.google.gson.annotations.SerializedName

/**
 * A country of the server's country lists (config/country/list, listForMobile) and of the login
 * country picker: ISO code, name and calling code; [code] and [name] are the same values under
 * the names the language screens read.
 */
data class CountryInfo(
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("countryName") val countryName: String,
    @SerializedName("areaCode") val areaCode: String,
) {
    val code: String get() = countryCode
    val name: String get() = countryName
}

/*
 * Gson request body sending CountryConfigVersion entries under configVersion, plus a languageCode.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

data class GetCountryConfigRequest(
	@SerializedName("configVersion") private val countryConfigVersionList: List<CountryConfigVersion>,
	@SerializedName("languageCode") private val languageCode: String
)

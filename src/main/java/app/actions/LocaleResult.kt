/*
 * Result that pairs a language code with a country code, serialized as language_code and
 * country_code.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class LocaleResult(@SerializedName("language_code") val languageCode: String, @SerializedName("country_code") val countryCode: String)

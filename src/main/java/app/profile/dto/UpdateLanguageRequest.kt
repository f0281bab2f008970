/*
 * Gson request body with a country code and separate display and content language codes, all
 * required strings. It is serialized through ExtReflectiveTypeAdapterFactory.
 */
package app.profile.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UpdateLanguageRequest(
	@SerializedName("countryCode") private val countryCode: String,
	@SerializedName("displayLanguageCode") private val displayLanguageCode: String,
	@SerializedName("contentLanguageCode") private val contentLanguageCode: String
)

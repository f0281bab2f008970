/*
 * Gson model of one user's country entry: country and region codes, flag address and default
 * language, all non-null strings, parsed via ExtReflectiveTypeAdapterFactory.
 */
package app.location.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserCountryInfo(
	// 国家码，如AF
	@SerializedName("country") var country: String,

	// 区域码，如FS
	@SerializedName("region") var region: String,

	// 国旗地址
	@SerializedName("countryFlag") var countryFlag: String,

	// 国家默认语言
	@SerializedName("lang") var lang: String

)

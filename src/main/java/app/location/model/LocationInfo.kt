/*
 * Gson model of a device's location, locale, SIM and network codes and IP, serialized under
 * snake_case names; only latitude and longitude are nullable, and they are typed Long.
 */
package app.location.model

import com.google.gson.annotations.SerializedName

data class LocationInfo(
	// 纬度
	@SerializedName("latitude") val latitude: Long?,

	// 经度
	@SerializedName("longitude") val longitude: Long?,

	// 国家码，如CN
	@SerializedName("country_code") val countryCode: String,

	// 语言代码，如zh-cn
	@SerializedName("language_code") val languageCode: String,

	// 运营商id
	@SerializedName("sim_mcc") val simMcc: String,

	// 运营商子id
	@SerializedName("sim_mnc") val simMnc: String,

	// 网络id
	@SerializedName("net_mcc") val netMcc: String,

	// 网络子id
	@SerializedName("net_mnc") val netMnc: String,

	// 当前ip
	@SerializedName("ip") val ip: String

)

/*
 * Gson request body carrying a phoneModel string and an integer scene.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

data class ReportUserPhoneModelRequest(
	@SerializedName("phoneModel") private val phoneModel: String,
	@SerializedName("scene") private val scene: Int
)

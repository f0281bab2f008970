/*
 * Gson request body with a single count field, serialized through ExtReflectiveTypeAdapterFactory.
 */
package app.profile.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LatestPhotoRequest(
	@SerializedName("count") private val count: Int
)

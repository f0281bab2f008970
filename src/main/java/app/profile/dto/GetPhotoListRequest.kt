/*
 * Gson paging request: page is required, while size defaults to 20 and uid to 0 when the caller
 * omits them.
 */
package app.profile.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetPhotoListRequest(
	@SerializedName("page") private val page: Int,
	@SerializedName("size") private val size: Int = 20,
	@SerializedName("uid") private val uid: Long = 0
)

/*
 * Gson request body with a mutable list of Long ids under the key ids, serialized through
 * ExtReflectiveTypeAdapterFactory.
 */
package app.profile.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DelPhotoListRequest(
    @SerializedName("ids") private val ids: MutableList<Long>
)

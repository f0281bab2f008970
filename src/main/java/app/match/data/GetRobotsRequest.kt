/*
 * Request body with the ids to send under exclude and a scene number. Both fields are private, so
 * Kotlin code can't read them back after construction.
 */
package app.match.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetRobotsRequest(
    @SerializedName("exclude")
    private val exclude: List<Long>,
    @SerializedName("scene")
    private val scene: Int
)

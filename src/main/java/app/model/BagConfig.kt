/*
 * A bag setting read from the JSON key showNobleTab; the Kotlin default is false.
 */
package app.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BagConfig(
    @SerializedName("showNobleTab")
    private val showNobelTab: Boolean = false,
)

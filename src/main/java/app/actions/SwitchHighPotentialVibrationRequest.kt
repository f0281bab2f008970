/*
 * Request model with one open flag, which defaults to false and is read through
 * ExtReflectiveTypeAdapterFactory.
 */
package app.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class SwitchHighPotentialVibrationRequest(
    @SerializedName("open")
    val open: Boolean = false
)

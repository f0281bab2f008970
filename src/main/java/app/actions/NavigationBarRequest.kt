/*
 * Request body with one "show" flag. It is read through ExtReflectiveTypeAdapterFactory, as the
 * class's JsonAdapter annotation declares, not through Gson's default reflection.
 */
package app.actions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NavigationBarRequest(
        @Expose
        @SerializedName("show")
        val show: Boolean
)

/*
 * Reply for "isDeeplinkSupport", serialized under the single key "isSupport".
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class DeeplinkSupportResult(
        @SerializedName("isSupport")
        val isSupport: Boolean
)

/*
 * Reply for "getStatusBarHeight", serialized as a single "height" field.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class GetStatusBarHeightResult(
        @SerializedName("height")
        val height: Int
)

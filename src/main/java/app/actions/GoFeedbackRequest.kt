/*
 * Gson request body with one "type" string, empty when the key is absent.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class GoFeedbackRequest(
    @SerializedName("type")
    val type: String = ""
)

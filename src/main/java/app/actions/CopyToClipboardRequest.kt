/*
 * Gson request body with one "text" string, empty when the key is absent.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class CopyToClipboardRequest(
    @SerializedName("text")
    val text: String = ""
)

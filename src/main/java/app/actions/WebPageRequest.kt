/*
 * Gson request body with one "url" string, empty when the key is absent.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class WebPageRequest(
    @SerializedName("url")
    val url: String = ""
)

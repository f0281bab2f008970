/*
 * Gson request body with one "url" string, empty when the key is absent.
 */
package app.core.main.web.actions

import com.google.gson.annotations.SerializedName

data class GetRequest(
    @SerializedName("url")
    val url: String = ""
)

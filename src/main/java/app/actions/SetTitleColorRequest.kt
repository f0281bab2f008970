/*
 * Gson request body with one "color" string, empty when the key is absent.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class SetTitleColorRequest(
    @SerializedName("color")
    val color: String = ""
)

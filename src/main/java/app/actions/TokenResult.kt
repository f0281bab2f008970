/*
 * Gson-mapped result holding one "token" string field, with no default value.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class TokenResult(
    @SerializedName("token")
    val token: String
)

/*
 * Response that carries a new token and its expiry, parsed through the extended reflective Gson
 * adapter.
 */
package app.user.protocol

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RefreshTokenResult(
    @SerializedName("token") var token: String,
    @Required
    @SerializedName("tokenExpired") var tokenExpired: Long = 0
)

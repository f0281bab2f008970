/*
 * Request body that sends an expired token together with its refresh token.
 */
package app.user.protocol

import com.google.gson.annotations.SerializedName

internal data class RefreshTokenRequest(
    @SerializedName("expiredToken") private val expiredToken: String,
    @SerializedName("refreshToken") private val refreshToken: String
)

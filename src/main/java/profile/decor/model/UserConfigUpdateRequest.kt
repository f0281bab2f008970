/*
 * Request body that sets one user config value; the expire time defaults to zero when it is
 * omitted.
 */
package profile.decor.model

import com.google.gson.annotations.SerializedName

data class UserConfigUpdateRequest(
    @SerializedName("configId")
    private val configId: Int,
    @SerializedName("configValue")
    private val configValue: String,
    @SerializedName("configExpireTime")
    private val configExpireTime: Int = 0,
)

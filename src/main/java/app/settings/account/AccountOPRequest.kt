/*
 * Request body for the account operation POST. Every field is nullable and defaults to null, so a
 * caller fills in only the fields that an operation needs.
 */
package app.settings.account

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class AccountOPRequest(
    @SerializedName("phoneNumber")
    private val phoneNumber: String? = null,
    @SerializedName("state")
    private val state: Int? = null,
    @SerializedName("verifyCode")
    private val verifyCode: String? = null,
    @SerializedName("password")
    private val password: String? = null,
)

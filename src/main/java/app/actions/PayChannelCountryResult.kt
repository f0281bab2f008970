/*
 * Reply for "getSelectPayChannelCountry", with one field holding the wallet's current key.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class PayChannelCountryResult(
        @SerializedName("selectedPayChannelCountry")
        val selectedPayChannelCountry: String
)

/*
 * Wraps a selected country code under the JSON key selectedCountryCode; the property is private.
 */
package app.wallet.model

import com.google.gson.annotations.SerializedName

data class PayChannelCountrySelectData(@SerializedName("selectedCountryCode") private val selectedCountryCode: String)

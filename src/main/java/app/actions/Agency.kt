/*
 * Gson model of an agency whose two fields are both marked Required.
 */
package app.actions

import app.json.Required
import com.google.gson.annotations.SerializedName

data class Agency(
    @field:Required
    @SerializedName(value = "agencyID")
    val agencyID: String,
    @field:Required
    @SerializedName(value = "agencyName")
    val agencyName: String)

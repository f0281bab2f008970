package app.actions

import com.google.gson.annotations.SerializedName

/**
 * Both ids are serialized under the same names as the properties.
 */
data class Agency(
    @field:j.g.d.s.d
    @SerializedName(value = "agencyID")
    val agencyID: String,
    @field:j.g.d.s.d
    @SerializedName(value = "agencyName")
    val agencyName: String)

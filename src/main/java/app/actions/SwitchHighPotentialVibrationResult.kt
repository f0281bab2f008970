/*
 * Result model with a single open flag, serialized under the key open.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class SwitchHighPotentialVibrationResult(
    @SerializedName("open")
    val open: Boolean)

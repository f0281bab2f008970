/*
 * Holds a single show flag that Gson reads from the "show" JSON key.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class LuckyFruitShowResult(
    @SerializedName("show")
    var show: Boolean
)

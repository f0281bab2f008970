/*
 * Gson payload for a golden-egg smash, where the snake_case keys map onto camelCase properties.
 */
package app.broadcast.data

import com.google.gson.annotations.SerializedName

data class SmashGoldenEggNotify(
    @SerializedName("user_name") val username: String?,
    @SerializedName("user_avatar") val avatar: String?,
    @SerializedName("coin") val coin: Long?
)

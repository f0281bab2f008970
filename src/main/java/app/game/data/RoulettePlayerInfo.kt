/*
 * Gson model of one roulette player, with "isLoser" mapped to a mutable loser flag and an
 * unannotated, mutable position.
 */
package app.game.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoulettePlayerInfo(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("isLoser")
    var loser: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("uid")
    val uid: Long,
    var position: Int
) {
    /**
     * Prints only uid and loser, so avatar, name, coins and position stay out of logs.
     */
    override fun toString(): String {
        return "RoulettePlayerInfo(uid:$uid,isLoser:$loser)"
    }
}

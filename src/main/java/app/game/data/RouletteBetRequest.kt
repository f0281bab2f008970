/*
 * Immutable roulette bet body, serialized with betAmount and with the room id under the lowercase
 * key "roomid".
 */
package app.game.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteBetRequest(
    @SerializedName("betAmount")
    val betAmount: Int,
    @SerializedName("roomid")
    val roomId: Long
)

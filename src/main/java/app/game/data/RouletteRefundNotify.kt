/*
 * Gson model of a roulette refund message: the coins for uid in the room keyed "roomid", tagged
 * with a seqId.
 */
package app.game.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteRefundNotify(
    @SerializedName("seqId")
    var seqId: Long,
    @SerializedName("roomid")
    var roomId: Long,
    @SerializedName("coins")
    var coins: Int,
    @SerializedName("uid")
    var uid: Long
)

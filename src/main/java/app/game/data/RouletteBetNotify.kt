/*
 * Gson model of one roulette bet message: who bet (uid, name, avatar), how many coins, which room
 * (read from the lowercase "roomid" key) and an isNew flag, tagged with a seqId.
 */
package app.game.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteBetNotify(
    @SerializedName("seqId")
    var seqId: Long,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("coins")
    var coins: Int,
    @SerializedName("roomid")
    var roomId: Long,
    @SerializedName("isNew")
    var isNew: Boolean
)

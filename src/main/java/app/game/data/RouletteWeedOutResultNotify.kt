/*
 * Holds a roulette weed-out notification decoded from JSON; only type and uid are public, while
 * the other fields stay private.
 */
package app.game.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson reads and writes this class through the adapter factory named here.
 */
@JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class RouletteWeedOutResultNotify(
    @SerializedName("seqId")
    private val seqId: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("avatar")
    private val avatar: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("coins")
    private val coins: Int
)

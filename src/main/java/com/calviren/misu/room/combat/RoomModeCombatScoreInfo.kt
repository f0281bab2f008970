package com.calviren.misu.room.combat

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A combat round's score push: the room, its play mode and state, and each team's score so far.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomModeCombatScoreInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("mode")
    val mode: Int,
    @SerializedName("state")
    val state: Int,
    @SerializedName("redTeamScore")
    val redTeamScore: Long? = null,
    @SerializedName("blueTeamScore")
    val blueTeamScore: Long? = null,
    @SerializedName("time")
    val time: Long? = null,
)

/*
 * Carries the outcome of one combat round: the room, a result code, each team's score and each
 * team's users. It is read from JSON by Gson field names and passed between Android components as
 * a Parcelable. writeToParcel and CREATOR must agree field by field, because a Parcel has no keys
 * and is read back strictly in write order.
 */
package com.calviren.misu.room.combat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomCombatResult(
    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("result")
    val result: Int,

    @SerializedName("redTeamScore")
    val redTeamScore: Long,

    @SerializedName("blueTeamScore")
    val blueTeamScore: Long,

    @SerializedName("redTeamUsers")
    val redTeamUsers: List<UserModeInfo>,

    @SerializedName("blueTeamUsers")
    val blueTeamUsers: List<UserModeInfo>
) : Parcelable {

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Writes in this order: roomId, result, red score, blue score, then for each team its size
     * followed by its users. For example, a red team of 2 and an empty blue team writes 2, two
     * users, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(roomId)
        dest.writeInt(result)
        dest.writeLong(redTeamScore)
        dest.writeLong(blueTeamScore)

        // The size prefix tells the reader how many entries to take before the blue team's data
        // begins.
        dest.writeInt(redTeamUsers.size)
        redTeamUsers.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(blueTeamUsers.size)
        blueTeamUsers.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<RoomCombatResult> {
        override fun createFromParcel(parcel: Parcel): RoomCombatResult {
            val roomId = parcel.readLong()
            val result = parcel.readInt()
            val redScore = parcel.readLong()
            val blueScore = parcel.readLong()

            val redUsers = mutableListOf<UserModeInfo>().apply {
                // Reads exactly the count written. If UserModeInfo's own write and read disagree,
                // every later field shifts.
                repeat(parcel.readInt()) {
                    add(UserModeInfo.createFromParcel(parcel))
                }
            }

            val blueUsers = mutableListOf<UserModeInfo>().apply {
                repeat(parcel.readInt()) {
                    add(UserModeInfo.createFromParcel(parcel))
                }
            }

            return RoomCombatResult(
                roomId,
                result,
                redScore,
                blueScore,
                redUsers,
                blueUsers
            )
        }

        override fun newArray(size: Int): Array<RoomCombatResult?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a match result that Gson fills from the JSON keys room_id, seq, timeout and robots, and
 * that can be passed through a Parcel. writeToParcel writes roomId, seq, timeout, then a robot
 * count followed by each robot entry in turn. The creator reads the fields back in exactly that
 * order.
 */
package com.calviren.misu.message.match.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MatchGameResult(
    @SerializedName("room_id")
    val roomId: Long,
    @SerializedName("seq")
    val seq: Int,
    @SerializedName("timeout")
    val timeout: Long,
    @SerializedName("robots")
    val robotUsers: List<RobotUserInfo>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeInt(seq)
        out.writeLong(timeout)
        // The count tells the creator how many robot entries follow; with two robots, the int 2 is
        // followed by two robot records.
        out.writeInt(robotUsers.size)
        robotUsers.forEach {
            // Each robot is written inline in RobotUserInfo's own layout and read back by
            // RobotUserInfo.CREATOR, so both classes' formats must stay in step.
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private class MatchGameResultCreator : Parcelable.Creator<MatchGameResult> {

            override fun createFromParcel(parcel: Parcel): MatchGameResult {
                // Kotlin evaluates constructor arguments left to right, so the reads follow the
                // write order: long, int, long, then the counted list.
                return MatchGameResult(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    ArrayList<RobotUserInfo>().apply {
                        val size = parcel.readInt()
                        for (x in 0 until size) {
                            add(RobotUserInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }
            override fun newArray(size: Int): Array<MatchGameResult?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MatchGameResult> = MatchGameResultCreator()
    }
}

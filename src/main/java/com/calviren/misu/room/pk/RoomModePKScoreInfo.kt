/*
 * Carries a PK score snapshot for a room and its opponent room. It is read from JSON through Gson
 * and handed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form one wire format that must stay mirrored: six fixed fields in the
 * same order, then an entry count, then key and value pairs. The values in those pairs are written
 * and read by RoomPkInfo's own parcel code.
 */
package com.calviren.misu.room.pk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson builds this type through the named adapter factory, while each SerializedName fixes the
 * JSON key for its field.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomModePKScoreInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("otherRoomId")
    val otherRoomId: Long,
    @SerializedName("mode")
    val mode: Int,
    @SerializedName("state")
    val state: Int,
    @SerializedName("time")
    val time: Long,
    @SerializedName("timeSpan")
    val timeSpan: Int,
    @SerializedName("roomPkInfoMap")
    val roomPkInfoMap: Map<Long, RoomPkInfo>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomModePKScoreInfo> =
            object : Parcelable.Creator<RoomModePKScoreInfo> {
                override fun createFromParcel(parcel: Parcel): RoomModePKScoreInfo =
                    parcel.run {
                        val roomId = readLong()
                        val otherRoomId = readLong()
                        val mode = readInt()
                        val state = readInt()
                        val time = readLong()
                        val timeSpan = readInt()
                        val modeInfosSize = readInt()
                        // LinkedHashMap keeps entries in the order they were written, so a round
                        // trip preserves the sender's iteration order.
                        val map = LinkedHashMap<Long, RoomPkInfo>(modeInfosSize)
                        repeat(modeInfosSize) {
                            val key = readLong()
                            // Must consume exactly what RoomPkInfo.writeToParcel wrote, or every
                            // following key is read from the wrong offset.
                            val value = RoomPkInfo.CREATOR.createFromParcel(this)
                            map[key] = value
                        }
                        RoomModePKScoreInfo(
                            roomId,
                            otherRoomId,
                            mode,
                            state,
                            time,
                            timeSpan,
                            map
                        )
                    }

                override fun newArray(size: Int): Array<RoomModePKScoreInfo?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(roomId)
            writeLong(otherRoomId)
            writeInt(mode)
            writeInt(state)
            writeLong(time)
            writeInt(timeSpan)
            // The count precedes the pairs so the reader knows how many to read; an empty map
            // writes 0 and nothing more.
            writeInt(roomPkInfoMap.size)
            roomPkInfoMap.forEach {
                writeLong(it.key)
                it.value.writeToParcel(this, flags)
            }
        }
    }
}

/*
 * Groups the PK entries for a room and its opponent room, read from JSON under "infoList". It
 * parcels itself as the two IDs, a count, then each RoomPkInfo in that class's own format.
 * createFromParcel reads this back by handing every entry to RoomPkInfo.CREATOR.
 */
package com.calviren.misu.room.pk

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 房间PK信息列表
 * @param roomId 房间ID
 * @param otherRoomId 对方PK房间ID
 * @param infoList 房间PK信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomPkInfoList(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("otherRoomId") val otherRoomId: Long,
    @SerializedName("infoList") val infoList: MutableList<RoomPkInfo>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each entry is written by RoomPkInfo.writeToParcel with no marker between entries, so the
     * reader must decode them with the matching creator in the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(roomId)
        dest.writeLong(otherRoomId)
        dest.writeInt(infoList.size)
        for (roomPkInfo in infoList) {
            roomPkInfo.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RoomPkInfoList> {
        override fun createFromParcel(parcel: Parcel): RoomPkInfoList {
            val roomId = parcel.readLong()
            val otherRoomId = parcel.readLong()
            val size = parcel.readInt()
            // Capacity comes from the count; a count of 0 gives an empty list and skips the loop.
            val pkInfoList = ArrayList<RoomPkInfo>(size)
            for (i in 0 until size) {
                val roomPkInfo = RoomPkInfo.CREATOR.createFromParcel(parcel)
                pkInfoList.add(roomPkInfo)
            }
            return RoomPkInfoList(roomId, otherRoomId, pkInfoList)
        }

        override fun newArray(size: Int): Array<RoomPkInfoList?> {
            return arrayOfNulls(size)
        }
    }
}

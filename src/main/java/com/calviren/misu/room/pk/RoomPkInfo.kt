/*
 * Holds one room's side of a PK: identity, display name and picture, red-side flag, total score,
 * result and its gift contributor list. Gson fills it from JSON by the annotated keys, where the
 * list arrives under "userModeList". writeToParcel and createFromParcel must handle the same
 * fields in the same order.
 */
package com.calviren.misu.room.pk

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 房间PK信息
 * @param roomId 房间ID
 * @param roomSid 房间SID
 * @param name 名称
 * @param picUrl 图片地址
 * @param isRed 是否红方
 * @param totalScore PK总得分
 * @param result PK结果
 * @param pkGiftUsers PK贡献榜
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomPkInfo(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("roomSid") val roomSid: Long = 0,
    @SerializedName("name") val name: String,
    @SerializedName("picUrl") val picUrl: String,
    @SerializedName("isRed") val isRed: Boolean,
    @SerializedName("totalScore") val totalScore: Long,
    @SerializedName("result") val result: Int,
    @SerializedName("userModeList") val pkGiftUsers: MutableList<PKGiftUser>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel format. createFromParcel reads roomId, roomSid, name, picUrl,
     * isRed, totalScore, result, then the list, so adding or reordering a field means changing
     * both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(roomId)
        dest.writeLong(roomSid)
        dest.writeString(name)
        dest.writeString(picUrl)
        // Stored as an int; the reader treats any nonzero value as true.
        dest.writeInt(if (isRed) 1 else 0)
        dest.writeLong(totalScore)
        dest.writeInt(result)
        // The count goes first so the reader knows how many records follow; two users write 2 then
        // two PKGiftUser records, an empty list writes just 0.
        dest.writeInt(pkGiftUsers.size)
        for (pkGiftUser in pkGiftUsers) {
            pkGiftUser.writeToParcel(dest, flags)
        }
    }

    /**
     * Named CREATOR so the platform finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<RoomPkInfo> {
        override fun createFromParcel(parcel: Parcel): RoomPkInfo {
            val roomId = parcel.readLong()
            val roomSid = parcel.readLong()
            val name = parcel.readString()
            val picUrl = parcel.readString()
            val isRed = parcel.readInt() != 0
            val totalScore = parcel.readLong()
            val result = parcel.readInt()
            val size = parcel.readInt()
            val pkGiftUsers = ArrayList<PKGiftUser>(size)
            for (i in 0 until size) {
                val pkGiftUser = parcelableCreator<PKGiftUser>().createFromParcel(parcel)
                pkGiftUsers.add(pkGiftUser)
            }
            // Null strings come back as empty, because name and picUrl are non-null here.
            return RoomPkInfo(roomId, roomSid, name ?: "", picUrl ?: "", isRed, totalScore, result, pkGiftUsers)
        }

        override fun newArray(size: Int): Array<RoomPkInfo?> {
            return arrayOfNulls(size)
        }
    }
}

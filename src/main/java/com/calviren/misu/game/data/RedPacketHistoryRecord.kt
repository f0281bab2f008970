/*
 * Holds one red packet history entry, read from JSON by Gson through the factory in JsonAdapter
 * and passed between Android components as a Parcel. The JSON keys senderNick and senderUrlImg
 * fill senderName and senderAvatar, and sendTs fills sendTime, so renaming a property must keep
 * its SerializedName. The Parcel code keeps one fixed field order for writing and for reading.
 */
package com.calviren.misu.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class RedPacketHistoryRecord(

    /**
     * 红包ID
     */
    @SerializedName("redPacketId")
    val redPacketId: String,

    /**
     * 发送者
     */
    @SerializedName("sender")
    val sender: Long,

    /**
     * 发送者昵称
     */
    @SerializedName("senderNick")
    var senderName: String = "",

    @SerializedName("senderUrlImg")
    var senderAvatar: String = "",

    /**
     * 发送时间
     */
    @SerializedName("sendTs")
    val sendTime: Long,

    /**
     * 剩余数量(退还)
     */
    @SerializedName("refundCoin")
    val refundCoin: Int,

    /**
     * 房间ID
     */
    @SerializedName("roomId")
    var roomId: Long

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes seven values in constructor order: refundCoin as an int, the others as strings or
     * longs. HistoryRecordCreator must read the same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redPacketId)
        out.writeLong(sender)
        out.writeString(senderName)
        out.writeString(senderAvatar)
        out.writeLong(sendTime)
        out.writeInt(refundCoin)
        out.writeLong(roomId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketHistoryRecord> = HistoryRecordCreator()

        private class HistoryRecordCreator : Parcelable.Creator<RedPacketHistoryRecord> {
            override fun createFromParcel(parcel: Parcel): RedPacketHistoryRecord {
                // The arguments are positional, so the defaulted senderName and senderAvatar still
                // take the third and fourth reads, matching the write order.
                return RedPacketHistoryRecord(
                    parcel.readString() as String,
                    parcel.readLong(),
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<RedPacketHistoryRecord?> {
                return arrayOfNulls(size)
            }

        }

    }

}

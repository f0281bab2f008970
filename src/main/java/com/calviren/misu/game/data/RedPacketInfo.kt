/*
 * Describes one red packet: its sender, grab limits, coin totals and the isMeOpen flag. Gson reads
 * it from JSON through the factory in JsonAdapter. Some property names differ from their JSON
 * keys, such as grabbedNum for grabedNum and coinGrabbedValue for coinGrabedValue, so renaming a
 * property must keep its SerializedName. The object crosses Android components as a Parcel,
 * written field by field and rebuilt by CREATOR in the same order.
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
data class RedPacketInfo(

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
     * 最大抢红包数量
     */
    @SerializedName("maxGrabNum")
    val maxGrabNum: Int,

    /**
     * 抢到红包的数量
     */
    @SerializedName("grabedNum")
    val grabbedNum: Int,

    /**
     * 红包数额
     */
    @SerializedName("coinValue")
    val coinValue: Int,

    /**
     * 已被领取的数额
     */
    @SerializedName("coinGrabedValue")
    val coinGrabbedValue: Int,

    /**
     * 红包时间
     */
    @SerializedName("redPacketTime")
    val redPacketTime: Long,

    /**
     * 发送者昵称
     */
    @SerializedName("senderNick")
    var senderName: String = "",

    @SerializedName("senderUrlImg")
    var senderAvatar: String = "",

    /**
     * 当前用户是否已经抢过
     */
    @SerializedName("isMeOpen")
    var isMeOpen: Boolean = false
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the ten fields in constructor order. The four counts go out as ints and redPacketTime
     * as a long, and InfoCreator must read them in exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redPacketId)
        out.writeLong(sender)
        out.writeInt(maxGrabNum)
        out.writeInt(grabbedNum)
        out.writeInt(coinValue)
        out.writeInt(coinGrabbedValue)
        out.writeLong(redPacketTime)
        out.writeString(senderName)
        out.writeString(senderAvatar)
        // isMeOpen is written as 1 or 0 and comes back true for any nonzero int.
        out.writeInt(if (isMeOpen) 1 else 0)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketInfo> = InfoCreator()

        private class InfoCreator : Parcelable.Creator<RedPacketInfo> {
            override fun createFromParcel(parcel: Parcel): RedPacketInfo {
                // The arguments are positional, and each readString() is cast to String, so a null
                // string at any position throws.
                return RedPacketInfo(
                    parcel.readString() as String,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readInt() != 0
                )
            }

            // Lets Parcel build a typed array of the requested size, with every slot null until it
            // is filled.
            override fun newArray(size: Int): Array<RedPacketInfo?> {
                return arrayOfNulls(size)
            }

        }

    }
}

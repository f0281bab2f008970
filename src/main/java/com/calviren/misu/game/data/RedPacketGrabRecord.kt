/*
 * Holds one grab entry of a red packet and carries it two ways: Gson reads it from JSON by the
 * SerializedName keys through the factory named in JsonAdapter, and an Android Parcel passes it
 * between components through writeToParcel and CREATOR. A Parcel stores no field names, so the two
 * Parcel methods must keep the same field order and types.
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
data class RedPacketGrabRecord(

    @SerializedName("redPacketId")
    val redPacketId: String,

    @SerializedName("grabId")
    val grabId: String,

    @SerializedName("grabUid")
    val grabUid: Long,

    @SerializedName("grabCoin")
    val grabCoin: String,

    @SerializedName("grabTime")
    val grabTime: Long,

    @SerializedName("bestGrab")
    val bestGrab: Boolean,

    @SerializedName("redPacketSender")
    val redPacketSender: Long,

    @SerializedName("grabName")
    var grabName: String = "",

    @SerializedName("grabAvatar")
    var grabAvatar: String = ""
        ) : Parcelable {

    /**
     * Returning zero means no special contents, such as file descriptors, are flagged for this
     * object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all nine fields in constructor order; createFromParcel reads them back by position,
     * so any added, removed or reordered field needs the same change in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redPacketId)
        out.writeString(grabId)
        out.writeLong(grabUid)
        out.writeString(grabCoin)
        out.writeLong(grabTime)
        // bestGrab is written as an int, true as 1 and false as 0, and is read back as true for
        // any nonzero value.
        out.writeInt(if (bestGrab) 1 else 0)
        out.writeLong(redPacketSender)
        out.writeString(grabName)
        out.writeString(grabAvatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketGrabRecord> = GrabRecordCreator()

        private class GrabRecordCreator : Parcelable.Creator<RedPacketGrabRecord> {
            override fun createFromParcel(parcel: Parcel): RedPacketGrabRecord {
                // Each readString() result is cast to String, so a null at that position throws
                // instead of building a record.
                return RedPacketGrabRecord(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readLong(),
                    parcel.readString() as String,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString() as String,
                    parcel.readString() as String
                )
            }

            override fun newArray(size: Int): Array<RedPacketGrabRecord?> {
                return arrayOfNulls(size)
            }

        }
    }
}

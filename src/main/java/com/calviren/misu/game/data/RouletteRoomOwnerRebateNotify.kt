/*
 * Describes a rebate notice: a sequence id, the room owner's uid and the coins returned. Gson
 * reads it from JSON, and Android passes it between components as a Parcelable. The creator and
 * writeToParcel share one field order, seqId, uid, coins, and must change together.
 */
package com.calviren.misu.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteRoomOwnerRebateNotify (
    // 序列ID
    @SerializedName("seqId") val seqId: Long,
    // 房主ID
    @SerializedName("uid") val uid: Long,
    // 返还金币
    @SerializedName("coins") val coins: Int
) : Parcelable {

    companion object {

        private class RoomOwnerRebateNotifyCreator: Parcelable.Creator<RouletteRoomOwnerRebateNotify> {
            override fun createFromParcel(parcel: Parcel): RouletteRoomOwnerRebateNotify = RouletteRoomOwnerRebateNotify(
                seqId = parcel.readLong(),
                uid = parcel.readLong(),
                coins = parcel.readInt()
            )

            /**
             * Returns an array of the requested size with every slot null, as the Creator contract
             * allows.
             */
            override fun newArray(size: Int): Array<RouletteRoomOwnerRebateNotify?> =  arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RouletteRoomOwnerRebateNotify> = RoomOwnerRebateNotifyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lays out 20 bytes: two 8-byte longs, then a 4-byte int. Reading coins before uid would
     * misalign every value after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        out.writeLong(uid)
        out.writeInt(coins)
    }
}

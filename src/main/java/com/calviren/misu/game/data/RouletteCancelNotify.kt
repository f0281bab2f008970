/*
 * Carries a roulette cancel notice, made of a sequence id and a room id. Gson reads it from JSON
 * through the annotated adapter factory, and Android passes it between components as a Parcelable.
 * writeToParcel and CancelNotifyCreator must agree on field order: seqId, then roomId, each as a
 * long.
 */
package com.calviren.misu.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteCancelNotify (
    // 序列ID
    @SerializedName("seqId") val seqId: Long,
    // 房间ID
    @SerializedName("roomid") val roomId: Long
) : Parcelable {

    companion object {

        private class CancelNotifyCreator: Parcelable.Creator<RouletteCancelNotify> {
            override fun createFromParcel(parcel: Parcel): RouletteCancelNotify = RouletteCancelNotify(
                seqId = parcel.readLong(),
                roomId = parcel.readLong()
            )

            override fun newArray(size: Int): Array<RouletteCancelNotify?> =  arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RouletteCancelNotify> = CancelNotifyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 16 bytes, two 8-byte longs, in the order createFromParcel reads them back; swapping
     * the two lines would silently exchange the ids.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        out.writeLong(roomId)
    }
}

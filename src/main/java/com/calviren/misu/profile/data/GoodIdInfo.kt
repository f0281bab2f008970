/*
 * Holds a good id together with a uid and an expire value, parsed by Gson and passed through
 * Parcels. writeToParcel writes goodId, uid and expire as int, long and long. The creator must
 * read them back in that exact order. Because uid and expire are both longs, swapping those two
 * reads would fail silently and mix the values up.
 */
package com.calviren.misu.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodIdInfo(
    @SerializedName("goodId")
    val goodId: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("expire")
    val expire: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(goodId)
        dest.writeLong(uid)
        dest.writeLong(expire)
    }

    private class GoodIdInfoCreator : Parcelable.Creator<GoodIdInfo> {
        /**
         * Arguments are evaluated left to right, which matches the write order int, long, long.
         */
        override fun createFromParcel(source: Parcel) =
            GoodIdInfo(source.readInt(), source.readLong(), source.readLong())

        override fun newArray(size: Int): Array<GoodIdInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodIdInfo> = GoodIdInfoCreator()
    }
}

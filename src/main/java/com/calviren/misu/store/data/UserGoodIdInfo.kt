/*
 * Holds a goods id, user id and expiry value that Gson reads through the named adapter factory and
 * that Android passes between components as a Parcelable. The three longs are written and read in
 * the same fixed order.
 */
package com.calviren.misu.store.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserGoodIdInfo(
    @SerializedName("goodId")
    val goodId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("expire")
    val expire: Long,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserGoodIdInfo> {
            // Reads goodId, uid and expire in the order writeToParcel wrote them. Reordering
            // either side would silently swap the values.
            override fun createFromParcel(parcel: Parcel): UserGoodIdInfo =
                UserGoodIdInfo(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong()
                )

            override fun newArray(size: Int): Array<UserGoodIdInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(goodId)
        parcel.writeLong(uid)
        parcel.writeLong(expire)
    }
}

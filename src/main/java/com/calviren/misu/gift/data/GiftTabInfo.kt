/*
 * Describes a gift tab with an id, a name, a sort value and a display flag. It is read from JSON
 * through the adapter factory named in @JsonAdapter and passed between components as a Parcelable.
 */
package com.calviren.misu.gift.data

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@com.google.gson.annotations.JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GiftTabInfo(
    @com.google.gson.annotations.SerializedName("id") val id: Long,
    @com.google.gson.annotations.SerializedName("name") val name: String,
    @com.google.gson.annotations.SerializedName("sort") val sort: Int,
    @com.google.gson.annotations.SerializedName("display") val display: Boolean
) : android.os.Parcelable {

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<GiftTabInfo> = object : android.os.Parcelable.Creator<GiftTabInfo> {
            // Reads the fields in writeToParcel's order: long, string, int, int. The flag comes
            // back true for any non-zero int, which matches the 1 or 0 that writeToParcel writes.
            override fun createFromParcel(parcel: android.os.Parcel) = GiftTabInfo(parcel.readLong(), parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<GiftTabInfo?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeInt(sort)
        out.writeInt(if (display) 1 else 0)
    }
}

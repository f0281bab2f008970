/*
 * Holds a gift tag's text and an optional baseMap string, read from JSON through the @JsonAdapter
 * factory and passed as a Parcelable.
 */
package com.calviren.misu.gift.data

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@com.google.gson.annotations.JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GiftTagInfo(
    @com.google.gson.annotations.SerializedName("text") val text: String,
    @com.google.gson.annotations.SerializedName("baseMap") val baseMap: String?
) : android.os.Parcelable {

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<GiftTagInfo> = object : android.os.Parcelable.Creator<GiftTagInfo> {
            // Text is read first and baseMap second, as writeToParcel writes them. Since baseMap
            // is left nullable, a null written by writeString is read back as null.
            override fun createFromParcel(parcel: android.os.Parcel) = GiftTagInfo(parcel.readString()!!, parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<GiftTagInfo?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(baseMap)
    }
}

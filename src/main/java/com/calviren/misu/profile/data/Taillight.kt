/*
 * Holds three optional strings from the JSON keys icon, baseMap and text, and parcels them in that
 * order. Any of them may be null, since writeString and readString carry null through.
 */
package com.calviren.misu.profile.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class Taillight(
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("baseMap")
        val baseMap: String?,
        @SerializedName("text")
        val text: String?
) : Parcelable {
    /**
     * The order icon, baseMap, text must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(baseMap)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Taillight> {
        /**
         * There are no non-null assertions here, so a null field comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): Taillight {
            return Taillight(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Taillight?> {
            return arrayOfNulls(size)
        }
    }
}

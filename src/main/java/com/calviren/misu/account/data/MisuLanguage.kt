/*
 * Holds one selectable language. Gson fills it from the JSON keys named in @SerializedName through
 * the factory given in @JsonAdapter, and Android passes it between components as a Parcelable.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.calviren.misu.account.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MisuLanguage(
    @SerializedName("languageCode") val code: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("language") val languageName: String,
    @SerializedName("languageDesc") val languageNameEN: String,
    @SerializedName("isSelect") val isSelect: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(icon)
        out.writeString(languageName)
        out.writeString(languageNameEN)
        // isSelect is written as 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (isSelect) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MisuLanguage> {

        /**
         * Reads in writeToParcel's order; each !! throws if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): MisuLanguage {
            return MisuLanguage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MisuLanguage?> {
            return arrayOfNulls(size)
        }
    }
}

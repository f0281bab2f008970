/*
 * Holds a gift's icon URL and description in a default form and an English form. They are read
 * from JSON through the adapter factory named in @JsonAdapter and passed as a Parcelable. The two
 * getters pick which form to return from a language code.
 */
package com.calviren.misu.gift.data

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import app.json.Required

@com.google.gson.annotations.JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class GiftInstruction(
    @field:Required @com.google.gson.annotations.SerializedName("icon") val iconUrl: String,
    @field:Required @com.google.gson.annotations.SerializedName("desc") val desc: String,
    @com.google.gson.annotations.SerializedName("enIcon") val enIconUrl: String,
    @com.google.gson.annotations.SerializedName("enDesc") val enDesc: String
) : android.os.Parcelable {

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<GiftInstruction> = object : android.os.Parcelable.Creator<GiftInstruction> {
            // Reads the four strings in the same order writeToParcel writes them: icon, desc,
            // enIcon, enDesc.
            override fun createFromParcel(parcel: android.os.Parcel) = GiftInstruction(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<GiftInstruction?>(size)
        }
    }

    /**
     * Only the exact code "en" picks the English text, so "en-US" or "fr" return desc.
     */
    fun getDescBy(language: String) = if (language == "en") enDesc else desc

    fun getIconBy(language: String) = if (language == "en") enIconUrl else iconUrl

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(iconUrl)
        out.writeString(desc)
        out.writeString(enIconUrl)
        out.writeString(enDesc)
    }
}

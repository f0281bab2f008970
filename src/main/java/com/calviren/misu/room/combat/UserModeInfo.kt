/*
 * Carries one combat player's row between JSON, through the extended reflective Gson adapter, and
 * Android Parcels. The Parcel form is four fields written in a fixed order, which the CREATOR
 * reads back in that same order.
 */
package com.calviren.misu.room.combat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * One player of a combat team in the result: who they are and the score they brought.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserModeInfo(
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("score") val score: Long = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order is uid, name, avatar, score. createFromParcel reads by position, so reordering
     * either side scrambles the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeLong(score)
    }

    companion object CREATOR : Parcelable.Creator<UserModeInfo> {
        override fun createFromParcel(parcel: Parcel) =
            UserModeInfo(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong())

        override fun newArray(size: Int): Array<UserModeInfo?> = arrayOfNulls(size)
    }
}

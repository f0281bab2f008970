/*
 * Holds one user's uid, name, optional avatar and score, filled by Gson through
 * ExtReflectiveTypeAdapterFactory and sendable through a Parcel. writeToParcel and
 * createFromParcel must handle the four fields in the same order: uid, name, avatar, score.
 */
package com.calviren.misu.room.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserCalInfo(
    @Expose @SerializedName("uid") val uid: Long,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("avatar") val avatar: String?,
    @Expose @SerializedName("score") val score: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeString(name)
        out.writeString(avatar)
        out.writeLong(score)
    }

    companion object CREATOR : Parcelable.Creator<UserCalInfo> {
        override fun createFromParcel(parcel: Parcel): UserCalInfo {
            // name is asserted non-null because it is written from a non-null String; avatar stays
            // nullable, since writeString and readString carry null through.
            return UserCalInfo(parcel.readLong(), parcel.readString()!!, parcel.readString(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<UserCalInfo?> {
            return arrayOfNulls(size)
        }
    }
}

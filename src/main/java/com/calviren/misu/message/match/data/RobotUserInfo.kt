/*
 * Describes one robot user in a match result, filled by Gson from the keys uid, gender, name and
 * avatar. Its parcel layout is uid as a long, gender as an int, then name and avatar as strings.
 * MatchGameResult writes these records inline, so changes here also change its format.
 */
package com.calviren.misu.message.match.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RobotUserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeInt(gender)
        out.writeString(name)
        out.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private class RobotUserInfoCreator : Parcelable.Creator<RobotUserInfo> {

            override fun createFromParcel(parcel: Parcel): RobotUserInfo {
                // Reads follow the write order; each readString()!! throws if the parcel holds a
                // null string at that position.
                return RobotUserInfo(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RobotUserInfo?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RobotUserInfo> = RobotUserInfoCreator()
    }
}

/*
 * Holds one user's uid, sid, name, url and frame, parsed by Gson under the annotated names and
 * carried in Parcels, including inside LoverData's list. writeToParcel and the creator must keep
 * the same field order. LoverData reads its entries back to back, so a mismatch here would shift
 * every field of every later entry.
 */
package com.calviren.misu.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LoverUserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val sid: Long,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("frame")
    val frame: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two longs, then three strings; LoverData relies on this exact layout for each list entry.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeLong(sid)
        dest.writeString(userName)
        dest.writeString(url)
        dest.writeString(frame)
    }

    private class LoverUserInfoCreator : Parcelable.Creator<LoverUserInfo> {
        /**
         * Reads two longs, then three strings, mirroring writeToParcel. The !! calls hold because
         * only the non-null String properties are written.
         */
        override fun createFromParcel(source: Parcel): LoverUserInfo =
            LoverUserInfo(
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

        override fun newArray(size: Int): Array<LoverUserInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoverUserInfo> = LoverUserInfoCreator()
    }
}

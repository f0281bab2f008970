/*
 * Login response mapped from JSON keys by Gson through the annotated adapter factory, and made
 * Parcelable so it can be passed between Android components. writeToParcel and CREATOR must stay
 * in step, because the parcel carries no field names.
 */
package com.calviren.misu.account.login.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.profile.data.UserInfo

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LoginResult(
        @SerializedName("refreshToken")
        val refreshToken: String,
        @SerializedName("seqid")
        val seqId: Long = 0,
        @SerializedName("token")
        val token: String,
        @SerializedName("tokenExpired")
        val tokenExpired: Long = 0,
        @SerializedName("userInfo")
        val userInfo: UserInfo,
        @SerializedName("reason")
        val reason: String,
        @SerializedName("expire")
        val expire: Long
) : Parcelable {

    /**
     * Writes fields in declaration order; createFromParcel must read the same types in the same
     * order, or every later value is shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(refreshToken)
        out.writeLong(seqId)
        out.writeString(token)
        out.writeLong(tokenExpired)
        out.writeParcelable(userInfo, flags)
        out.writeString(reason)
        out.writeLong(expire)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResult> {
        override fun createFromParcel(parcel: Parcel): LoginResult {
            // The non-null assertions throw a NullPointerException if the parcel holds a null
            // string or user info.
            return LoginResult(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readParcelable<UserInfo>(LoginResult::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readLong()
            )
        }

        /**
         * Returns an empty-slotted array that the platform fills when unparceling lists.
         */
        override fun newArray(size: Int): Array<LoginResult?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one badge id and its sort position, written to JSON through the Gson adapter and passed
 * between Android components as a Parcelable.
 */
package com.calviren.misu.profile.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UpdateUserBadgeRequest(
    @SerializedName("badgeId")
    val badgeId: Long,
    @SerializedName("sort")
    val sort: Int
): Parcelable{
    companion object CREATOR : Parcelable.Creator<UpdateUserBadgeRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateUserBadgeRequest {
            // Reads the long and then the int, the same order in which writeToParcel writes them.
            // Swapping either side would misread both fields.
            return UpdateUserBadgeRequest(parcel.readLong(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<UpdateUserBadgeRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(badgeId)
        parcel.writeInt(sort)
    }
}

/*
 * Wraps a list of badge updates sent as the JSON field requestList. It is parcelled as a count
 * followed by each entry, using the single-entry creator and writer so both sides keep the same
 * layout.
 */
package com.calviren.misu.profile.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserBadgeListRequest(
    @SerializedName("requestList")
    val userBadges: List<UpdateUserBadgeRequest>
): Parcelable{
    companion object CREATOR : Parcelable.Creator<UserBadgeListRequest> {
        override fun createFromParcel(parcel: Parcel): UserBadgeListRequest {
            return UserBadgeListRequest(parcel.run {
                // The count that writeToParcel writes first tells how many entries follow; a count
                // of zero gives an empty list.
                val size = readInt()
                val list = ArrayList<UpdateUserBadgeRequest>(size)
                for (i in 0 until size){
                    list.add(UpdateUserBadgeRequest.createFromParcel(this))
                }
                list
            })
        }

        override fun newArray(size: Int): Array<UserBadgeListRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userBadges.size)
        for (ubr in userBadges){
            // Each entry appends its own long and int right after the previous one, with nothing
            // written between entries.
            ubr.writeToParcel(parcel, flags)
        }
    }
}

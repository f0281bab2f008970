/*
 * Wraps a badge list that Gson serializes under userBadgeInfo, and parcels it as a count followed
 * by each badge's fields.
 */
package com.calviren.misu.profile.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UpdageUserBadgeRequest(
        @SerializedName("userBadgeInfo")val userBadgeInfo:List<BadgeData>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Uses the same layout as BadgeListResult's list: the size, then each badge through
        // BadgeData.writeToParcel.
        out.writeInt(userBadgeInfo.size)
        for (item in userBadgeInfo) {
            item.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdageUserBadgeRequest> {
            override fun createFromParcel(parcel: Parcel): UpdageUserBadgeRequest {
                return UpdageUserBadgeRequest(
                        arrayListOf<BadgeData>().apply {
                            // The count read first decides how many badges are pulled. If it
                            // differs from what was written, every later read is misaligned.
                            repeat(parcel.readInt()){
                                this += BadgeData.CREATOR.createFromParcel(parcel)
                            }
                        }
                )
            }

            override fun newArray(size: Int): Array<UpdageUserBadgeRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}

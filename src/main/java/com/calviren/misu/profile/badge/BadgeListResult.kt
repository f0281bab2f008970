/*
 * Holds one page of badges from the server together with hadCount and the isEnd flag, and can be
 * passed between components as a Parcelable.
 */
package com.calviren.misu.profile.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BadgeListResult(
        @SerializedName("badgeInfoList") val badgeInfoList: List<BadgeData>,
        @SerializedName("hadCount") val hadCount: Int,
        @SerializedName("isEnd")val isEnd:Boolean
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The list is written as a count followed by each badge's own fields, with no marker
        // between items. Readers must consume exactly that many badges before reading hadCount and
        // isEnd.
        out.writeInt(badgeInfoList.size)
        for (item in badgeInfoList) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(hadCount)
        out.writeInt(if (isEnd) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BadgeListResult> {
            override fun createFromParcel(parcel: Parcel): BadgeListResult {
                return BadgeListResult(
                        arrayListOf<BadgeData>().apply {
                            // Reads the count, then that many badges; an empty list writes 0 and
                            // reads back as an empty ArrayList.
                            repeat(parcel.readInt()) {
                                this += BadgeData.CREATOR.createFromParcel(parcel)
                            }
                        },
                        parcel.readInt(),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BadgeListResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}

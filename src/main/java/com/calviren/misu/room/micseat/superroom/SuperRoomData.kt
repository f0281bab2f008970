/*
 * Holds one selectable seat-count option parsed from JSON, where the key micNum fills count, and
 * passes it between Android components as a Parcelable; isChecked is a display mark that defaults
 * to false.
 */
package com.calviren.misu.room.micseat.superroom

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SuperRoomData(
    @SerializedName("flag")
    val flag: Boolean,
    @SerializedName("levels")
    val levels: IntArray,
    @SerializedName("micNum")
    val count: Int,
    var isChecked: Boolean = false
) : Parcelable {

    /**
     * Two instances are equal only when their levels arrays hold the same values in the same
     * order; flag, count and isChecked are ignored, so options differing only in those compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SuperRoomData

        if (!levels.contentEquals(other.levels)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes levels by content, matching equals.
        return levels.contentHashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // Fields are written as flag, levels, count, isChecked, and createFromParcel reads them
        // back in that same order; this.flag is needed because the parameter named flag hides the
        // property.
        parcel.writeInt(if (this.flag) 1 else 0)
        parcel.writeIntArray(levels)
        parcel.writeInt(count)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperRoomData> = object : Parcelable.Creator<SuperRoomData> {
            override fun createFromParcel(parcel: Parcel): SuperRoomData {
                return SuperRoomData(
                    parcel.readInt() != 0,
                    parcel.createIntArray()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SuperRoomData?> {
                return arrayOfNulls(size)
            }
        }

    }
}

/*
 * Carries the uid and the deep-link flag into the photo fragment, with hand-written Parcelable
 * support.
 */
package com.calviren.misu.profile.photo

import android.os.Parcel
import android.os.Parcelable

data class PhotoArguments(
    val uid: Long,
    val isFromDeepLink: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeInt(if (isFromDeepLink) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PhotoArguments> {
        override fun createFromParcel(parcel: Parcel): PhotoArguments {
            // Fields must be read in the order writeToParcel writes them: uid, then the flag; any
            // nonzero int reads back as true.
            return PhotoArguments(parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PhotoArguments?> {
            return arrayOfNulls(size)
        }
    }
}

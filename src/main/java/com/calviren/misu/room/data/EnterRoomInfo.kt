/*
 * Carries the room id, entry source and optional password for entering a room, parcelled in the
 * order id, from, password.
 */
package com.calviren.misu.room.data

import android.os.Parcel
import android.os.Parcelable

data class EnterRoomInfo(
    val roomId: Long,
    val from: String,
    var password: String? = null
) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<EnterRoomInfo> {
        override fun createFromParcel(parcel: Parcel): EnterRoomInfo = EnterRoomInfo(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<EnterRoomInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(roomId)
        dest.writeString(from)
        dest.writeString(password)
    }


}

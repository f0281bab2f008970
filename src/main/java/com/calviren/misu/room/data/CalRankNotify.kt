/*
 * Holds one room's stage timer list and makes it Parcelable by hand. writeToParcel writes the room
 * id, then the list size, then each UserCalInfo in turn. createFromParcel reads them back in
 * exactly that order, so any change on one side must be matched on the other.
 */
package com.calviren.misu.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 上下麦阶段计时
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CalRankNotify(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("calList")
    val calList: List<UserCalInfo>
) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<CalRankNotify> {
        override fun createFromParcel(parcel: Parcel): CalRankNotify {
            return CalRankNotify(
                parcel.readLong(),
                parcel.let {
                    // The count written by writeToParcel decides how many UserCalInfo entries are
                    // read; a count of zero gives an empty list.
                    val count = it.readInt()
                    val list = mutableListOf<UserCalInfo>()
                    repeat(count) { index ->
                        list.add(UserCalInfo.createFromParcel(it))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<CalRankNotify?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(roomId)
            // The size goes first so the reader knows how many entries follow.
            writeInt(calList.size)
            calList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}

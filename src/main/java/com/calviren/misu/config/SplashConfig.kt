/*
 * Holds one splash entry parsed by Gson and lets it be passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle the same fields in the same order,
 * because a Parcel carries no field names. Each nullable scalar and the uid list is preceded by an
 * int flag, 1 when a value follows and 0 when it is null. The two string lists use the platform
 * list helpers, which keep null themselves.
 */
package com.calviren.misu.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SplashConfig(
    @SerializedName("id")
    val id: Long,
    @SerializedName("pic")
    val pic: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("force")
    val force: Boolean,
    @SerializedName("startTime")
    val startTime: Long?,
    @SerializedName("endTime")
    val endTime: Long?,
    @SerializedName("regionCode")
    val regionCode: List<String>?,
    @SerializedName("uid")
    val uid: List<Int>?,
    @SerializedName("cd")
    val cd: Long?,
    @SerializedName("countryCode")
    val countryCode: List<String>?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SplashConfig> {
            override fun createFromParcel(parcel: Parcel): SplashConfig {
                return SplashConfig(
                    id = parcel.readLong(),
                    pic = parcel.readString()!!,
                    action = parcel.readString()!!,
                    priority = parcel.readInt(),
                    duration = parcel.readInt(),
                    force = parcel.readInt() != 0,
                    startTime = parcel.readInt().let {
                        // Reads the presence flag; the Long is read only when the flag is nonzero.
                        if (it == 0) null else parcel.readLong()
                    },
                    endTime = parcel.readInt().let {
                        if (it == 0) null else parcel.readLong()
                    },
                    regionCode = parcel.createStringArrayList(),
                    uid = parcel.readInt().let {
                        // Reads the flag, then the count, then that many ints; for example 1, 2,
                        // 7, 9 gives [7, 9].
                        if (it == 0) null else {
                            val count = parcel.readInt()
                            val result = ArrayList<Int>(count)
                            repeat(count) { result.add(parcel.readInt()) }
                            result
                        }
                    },
                    cd = parcel.readInt().let {
                        if (it == 0) null else parcel.readLong()
                    },
                    countryCode = parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<SplashConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.run {
            writeLong(id)
            writeString(pic)
            writeString(action)
            writeInt(priority)
            writeInt(duration)
            // The Boolean is written as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (force) 1 else 0)
            // The flag tells the reader whether a timestamp follows, so a null startTime is not
            // read as 0.
            if (startTime != null) {
                writeInt(1)
                writeLong(startTime)
            } else {
                writeInt(0)
            }
            if (endTime != null) {
                writeInt(1)
                writeLong(endTime)
            } else {
                writeInt(0)
            }
            writeStringList(regionCode)
            if (uid != null) {
                writeInt(1)
                // The size goes before the elements so the reader knows how many ints to read.
                writeInt(uid.size)
                uid.forEach {
                    writeInt(it)
                }
            } else {
                writeInt(0)
            }
            if (cd != null) {
                writeInt(1)
                writeLong(cd)
            } else { writeInt(0) }
            writeStringList(countryCode)
        }
    }
}

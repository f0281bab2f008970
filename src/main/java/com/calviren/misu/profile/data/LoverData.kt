/*
 * Holds a couple's id, level, experience and day count along with a list of user infos, parsed by
 * Gson and sent through Parcels. The list is flattened into the same Parcel: first a count, then
 * each entry written by LoverUserInfo's own writeToParcel. The creator reads the four scalar
 * fields in order, then rebuilds the list with LoverUserInfo.CREATOR.
 */
package com.calviren.misu.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LoverData(
    @SerializedName("cp_id")
    val cpId: Long,
    @SerializedName("cp_lv")
    val cpLv: Int,
    @SerializedName("cp_exp")
    val cpExp: Long,
    @SerializedName("cp_day")
    val cpDay: Int,
    @SerializedName("cp_user_infos")
    val userInfos: List<LoverUserInfo>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(cpId)
        dest.writeInt(cpLv)
        dest.writeLong(cpExp)
        dest.writeInt(cpDay)
        // The count goes first so the reader knows how many entries follow. For example, two users
        // write 2 and then two LoverUserInfo blocks back to back.
        dest.writeInt(userInfos.size)
        userInfos.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    private class LoverDataCreator : Parcelable.Creator<LoverData> {
        override fun createFromParcel(source: Parcel): LoverData =
            LoverData(
                source.readLong(),
                source.readInt(),
                source.readLong(),
                source.readInt(),
                source.readInt().let { length ->
                    val userInfos = ArrayList<LoverUserInfo>(length)
                    // Reads exactly length entries, each through the creator that mirrors
                    // LoverUserInfo.writeToParcel. An empty list writes 0 and reads back as an
                    // empty ArrayList.
                    repeat(length) {
                        userInfos.add(LoverUserInfo.CREATOR.createFromParcel(source))
                    }
                    userInfos
                }
            )

        override fun newArray(size: Int): Array<LoverData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoverData> = LoverDataCreator()
    }
}

/*
 * Carries one level-up event: the user id, the previous and new level, and optional user info. It
 * is a Parcelable so it can travel in a Bundle, as it does for the dialog's "upgrade_notify"
 * argument.
 */
package com.calviren.misu.level.data

import android.os.Parcel
import android.os.Parcelable
import com.calviren.misu.profile.data.UserInfo

data class LevelUpgradeNotify(
    val uid: Long,
    val preLevel: Int,
    val curLevel: Int,
    val userInfo: UserInfo?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order. createFromParcel must read them back in exactly
     * this order and with the same types, or every later value shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeInt(preLevel)
        out.writeInt(curLevel)
        out.writeParcelable(userInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<LevelUpgradeNotify> {
        override fun createFromParcel(parcel: Parcel): LevelUpgradeNotify {
            val uid = parcel.readLong()
            val preLevel = parcel.readInt()
            val curLevel = parcel.readInt()
            // userInfo may be written as null and read back as null, and it is loaded with this
            // class's class loader.
            val userInfo: UserInfo? = parcel.readParcelable(LevelUpgradeNotify::class.java.classLoader)
            return LevelUpgradeNotify(uid, preLevel, curLevel, userInfo)
        }

        override fun newArray(size: Int): Array<LevelUpgradeNotify?> = arrayOfNulls(size)
    }
}

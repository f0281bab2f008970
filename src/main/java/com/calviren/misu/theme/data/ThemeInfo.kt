/*
 * A theme record that Gson fills through a custom reflective adapter and that can also be passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel depend on the
 * same field order: id, status, type, image, remaining time.
 */
package com.calviren.misu.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson uses the named adapter factory for this class instead of its default reflection.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ThemeInfo(
    /**
     * 主题id
     */
    @SerializedName("themeId")
    val id: Long = 0,
    /**
     * 主题状态
     */
    @SerializedName("status")
    var status: Int = 0,
    /**
     * 主题类型
     */
    @SerializedName("type")
    val type: Int = 0,

    @SerializedName("themeImg")
    val themeImage: String,
    /**
     * 剩余时间
     */

    @SerializedName("remainingTime")
    val remainTime:Int
) : Parcelable {

    /**
     * 是否是默认主题
     */
    val isDefault: Boolean
        get() = id == 0L

    /**
     * The write order must match the constructor argument order in createFromParcel, so adding a
     * field means editing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeString(themeImage)
        parcel.writeInt(remainTime)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemeInfo> {
        /**
         * readString()!! throws if a null string was written. The value written comes from the
         * non-null themeImage.
         */
        override fun createFromParcel(parcel: Parcel): ThemeInfo {
            return ThemeInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ThemeInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one couple partner's profile. Gson reads it from JSON under the snake_case names in the
 * annotations, and it travels between Android components as a Parcelable. A Parcel carries no
 * field names, so writeToParcel and the private creator must agree on every field's order and
 * type. Android looks up the static CREATOR field to rebuild the object.
 */
package com.calviren.misu.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CoupleData(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val sid: Long,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("frame")
    val frame: String,
    @SerializedName("cp_exp")
    val cpExp: Long,
    @SerializedName("cp_day")
    val cpDay: Int,
    @SerializedName("is_block")
    val isBlock: Boolean,
    @SerializedName("can_lover")
    val canLover: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order. Any change here needs the same change in
     * createFromParcel, or every later field is read from the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.uid)
        dest.writeLong(this.sid)
        dest.writeString(this.userName)
        dest.writeString(this.url)
        dest.writeString(this.frame)
        dest.writeLong(this.cpExp)
        dest.writeInt(this.cpDay)
        // Booleans travel as ints, 1 for true and 0 for false. The reader maps any nonzero int
        // back to true.
        dest.writeInt(if (this.isBlock) 1 else 0)
        dest.writeInt(if (this.canLover) 1 else 0)
    }

    private class CoupleDataCreator : Parcelable.Creator<CoupleData> {
        /**
         * The !! calls hold because writeToParcel only ever writes the non-null String properties.
         */
        override fun createFromParcel(source: Parcel): CoupleData =
            CoupleData(
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0
            )

        /**
         * Android uses this when it needs an array of CoupleData from a Parcel.
         */
        override fun newArray(size: Int): Array<CoupleData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoupleData> = CoupleDataCreator()
    }
}

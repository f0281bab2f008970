/*
 * Holds one bag item parsed from JSON and passes it between Android components as a Parcelable.
 * Gson fills each property from the snake_case key in its SerializedName. writeToParcel and
 * BagGiftInfoCreator.createFromParcel then turn the object into a Parcel and back. A Parcel
 * carries no field names, so both sides must handle the same seventeen values in the same order
 * and with the same types. bagId, effectiveSeconds, num, status and effectSavePath are var and can
 * change after parsing; effectSavePath has no serialized name and defaults to null.
 */
package com.calviren.misu.bag.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson builds its type adapter through ExtReflectiveTypeAdapterFactory, not through its default
 * reflective adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BagGiftInfo(
    @field:Required @field:SerializedName("anim_type") val animType: Int = 0,
    @field:Required @field:SerializedName("bag_id") var bagId: Long = 0L,
    @field:Required @field:SerializedName("type") val type: Int = 0,
    @field:Required @field:SerializedName("sub_type") val subType: Int = 0,
    @field:Required @field:SerializedName("effect") val effect: String = "",
    @field:Required @field:SerializedName("effective_seconds") var effectiveSeconds: Long = 0L,
    @field:Required @field:SerializedName("effective_str") val effectiveStr: String = "",
    @field:Required @field:SerializedName("expire_timestamp") val expireTimestamp: Long = 0L,
    @field:Required @field:SerializedName("id") val id: Long = 0L,
    @field:Required @field:SerializedName("name") val name: String = "",
    @field:Required @field:SerializedName("num") var num: Int = 0,
    @field:Required @field:SerializedName("pic") val pic: String = "",
    @field:Required @field:SerializedName("price") val price: Int = 0,
    @field:Required @field:SerializedName("status") var status: Int = 0,
    @field:Required @field:SerializedName("version") val version: Long = 0L,
    @field:SerializedName("from") val from: String = "" ,
    var effectSavePath: String? = null
): Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a plain static field, because Android finds a Parcelable's
         * creator by that exact field name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BagGiftInfo> = BagGiftInfoCreator()
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Adding, removing or reordering a write here needs the same change in createFromParcel. For
     * example, effect is the fifth value and a string; if it moved, every later read would take
     * the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(animType)
        out.writeLong(bagId)
        out.writeInt(type)
        out.writeInt(subType)
        out.writeString(effect)
        out.writeLong(effectiveSeconds)
        out.writeString(effectiveStr)
        out.writeLong(expireTimestamp)
        out.writeLong(id)
        out.writeString(name)
        out.writeInt(num)
        out.writeString(pic)
        out.writeInt(price)
        out.writeInt(status)
        out.writeLong(version)
        out.writeString(from)
        out.writeString(effectSavePath)
    }
}

private class BagGiftInfoCreator: Parcelable.Creator<BagGiftInfo> {
    override fun createFromParcel(parcel: Parcel): BagGiftInfo {
        // The !! on each string read assumes a non-null value was written. A null there throws
        // NullPointerException, and only effectSavePath is read as nullable.
        return BagGiftInfo(
            animType = parcel.readInt(),
            bagId = parcel.readLong(),
            type = parcel.readInt(),
            subType = parcel.readInt(),
            effect = parcel.readString()!!,
            effectiveSeconds = parcel.readLong(),
            effectiveStr = parcel.readString()!!,
            expireTimestamp = parcel.readLong(),
            id = parcel.readLong(),
            name = parcel.readString()!!,
            num = parcel.readInt(),
            pic = parcel.readString()!!,
            price = parcel.readInt(),
            status = parcel.readInt(),
            version = parcel.readLong(),
            from = parcel.readString()!!,
            effectSavePath = parcel.readString()
        )
    }

    /**
     * Returns a null-filled array of the requested size, which the Parcel machinery then fills.
     */
    override fun newArray(size: Int): Array<BagGiftInfo?> {
        return arrayOfNulls(size)
    }
}

/*
 * Holds one gift definition, parsed from JSON with Gson and passed between Android components as a
 * Parcelable. The derived properties classify the gift by its type and vipType codes, pick the
 * effect file extension from animType, and decide whether it shows in the panel. writeToParcel and
 * createFromParcel form a pair: they must write and read the same fields in the same order.
 * Nullable objects and numbers are preceded by a 0/1 presence flag.
 */
package com.calviren.misu.gift.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import app.json.Optional
import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * giftTabInfo, giftTagInfo and visibleInGiftPanel have no defaults, so every direct constructor
 * call must pass them, as createFromParcel does.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GiftInfo(
    @SerializedName("resourceId")
    @Required
    val id: Long = 0,

    @SerializedName("price")
    @Required
    val price: Int = 0,

    @SerializedName(value = "type")
    @Required
    val type: Int = 0,

    @SerializedName("version")
    @Required
    val version: Long = 0,

    @SerializedName("name")
    @Required
    val name: String = "",

    @SerializedName("status")
    @Required
    val status: Int = 0,

    @SerializedName(value = "iconUrl")
    @Required
    val iconUrl: String = "",

    @SerializedName(value = "animType")
    @Required
    val animType: Int = 0,

    @SerializedName("level")
    @Required
    val level: Int = 0,

    @SerializedName("sort")
    @Required
    val sort: Long = 0L,

    @SerializedName("packageUrl")
    val resourceUrl: String = "",

    @SerializedName("cornerMarkUrl")
    val cornerMarkUrl: String = "",

    @SerializedName(value = "instruction")
    val instruction: List<GiftInstruction> = mutableListOf(),

    @SerializedName(value = "vipType")
    val vipType: Int = 0,

    @SerializedName("giftTabInfo")
    val giftTabInfo: GiftTabInfo?,

    @SerializedName("giftTagInfo")
    val giftTagInfo: GiftTagInfo?,

    @Optional
    @SerializedName(value = "visibleInGiftPanel")
    val visibleInGiftPanel: Int?,

    // 本地路径
    var effectSavePath: String? = null

) : Parcelable {

    val isCpGift: Boolean
        get() = type == GiftType.CP.type

    val isLuckyGift: Boolean
        get() = type == GiftType.LUCKY.type

    /**
     * A vipType above 0 marks a VIP gift and exactly 0 marks a normal one. A negative vipType
     * makes both isVipGift and isNormalGift false.
     */
    val isVipGift: Boolean
        get() = vipType > 0

    val isNormalGift: Boolean
        get() = vipType == 0

    val isFlagGift: Boolean
        get() = type == GiftType.FLAG.type

    val isCustomize: Boolean
        get() = type == GiftType.CUSTOM.type

    /**
     * Maps animType to the effect file extension. MP4 (2) gives zip, SVGA (1) gives svga and
     * NEW_MP4 (3) gives mp4. IMAGE (0) or any other code gives an empty string.
     */
    val giftEffectFileSuffix: String
        get() {
            if (this.animType == GiftAnimType.MP4.type) {
                return "zip"
            } else if (this.animType == GiftAnimType.SVGA.type) {
                return "svga"
            } else if (this.animType == GiftAnimType.NEW_MP4.type) {
                return "mp4"
            }
            return ""
        }

    /**
     * A missing flag counts as visible, so only an explicit value other than 1 hides the gift. For
     * example, null gives true, 1 gives true and 0 gives false.
     */
    val isVisibleInGiftPanel: Boolean
        get() = visibleInGiftPanel == null || visibleInGiftPanel == 1

    /**
     * The field order here is the format that createFromParcel reads back. Adding or moving a
     * field needs the same change there, or every later read shifts and returns wrong values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(price)
        out.writeInt(type)
        out.writeLong(version)
        out.writeString(name)
        out.writeInt(status)
        out.writeString(iconUrl)
        out.writeInt(animType)
        out.writeInt(level)
        out.writeLong(sort)
        out.writeString(resourceUrl)
        out.writeString(cornerMarkUrl)
        // The list is written as its size followed by each element, so the reader can rebuild it
        // with MutableList(size).
        out.writeInt(instruction.size)
        instruction.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(vipType)
        // 0 means absent; 1 is followed by the object's own fields. The same scheme is used for
        // giftTagInfo below.
        if (giftTabInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            giftTabInfo.writeToParcel(out, flags)
        }
        if (giftTagInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            giftTagInfo.writeToParcel(out, flags)
        }
        // A nullable Int needs a flag. null writes only 0, while a value of 1 writes 1 and then 1.
        if (visibleInGiftPanel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(visibleInGiftPanel)
        }
        // Parcel.writeString accepts null, so effectSavePath needs no presence flag.
        out.writeString(effectSavePath)
    }

    /**
     * Reports no special contents, since only primitive values, strings and nested objects are
     * written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR, the name Android's Parcelable mechanism looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<GiftInfo> {
        override fun createFromParcel(parcel: Parcel): GiftInfo {
            // The non-null assertions rely on writeToParcel having stored non-null strings for
            // these fields. A parcel holding null there throws a NullPointerException.
            return GiftInfo(
                id = parcel.readLong(),
                price = parcel.readInt(),
                type = parcel.readInt(),
                version = parcel.readLong(),
                name = parcel.readString()!!,
                status = parcel.readInt(),
                iconUrl = parcel.readString()!!,
                animType = parcel.readInt(),
                level = parcel.readInt(),
                sort = parcel.readLong(),
                resourceUrl = parcel.readString()!!,
                cornerMarkUrl = parcel.readString()!!,
                instruction = MutableList((parcel.readInt())) {
                    // Called size times in sequence, so each call must consume one instruction's
                    // fields before the next one starts reading.
                    GiftInstruction.CREATOR.createFromParcel(parcel)
                },
                vipType = parcel.readInt(),
                giftTabInfo = if (parcel.readInt() == 0) null else GiftTabInfo.CREATOR.createFromParcel(
                    parcel
                ),
                giftTagInfo = if (parcel.readInt() == 0) null else GiftTagInfo.CREATOR.createFromParcel(
                    parcel
                ),
                visibleInGiftPanel = if (parcel.readInt() == 0) null else parcel.readInt(),
                effectSavePath = parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested length for the caller to fill.
         */
        override fun newArray(size: Int): Array<GiftInfo?> {
            return arrayOfNulls(size)
        }
    }
}

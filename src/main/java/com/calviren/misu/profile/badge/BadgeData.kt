/*
 * Describes one badge as read from JSON by Gson, plus three client-side flags for selection, edit
 * mode and worn state. It plugs into list UIs through BadgeItem and ResourceUrlProvider, comparing
 * items with isSameBadge. It also moves between components as a Parcelable, whose write order and
 * read order must match field for field.
 */
package com.calviren.misu.profile.badge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import app.profile.dto.ResourceUrlProvider
import app.badge.ui.BadgeItem
import app.badge.ui.isSameBadge

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BadgeData(
        @SerializedName("badgeId")val badgeId: Long,
        @SerializedName("url") val badgeUrl: String?,
        @SerializedName("previewUrl") val previewUrl: String?,
        @SerializedName("badgeName") val badgeName: String?,
        @SerializedName("desc") val desc: String?,
        @SerializedName("ifHave") val ifHave: Boolean,
        @SerializedName("sort") val sort: Int,
        //是否选中
        var isChoose: Boolean,
        //是否在编辑状态
        var isEditMode: Boolean,
        //是否已佩戴
        var isWear: Boolean
) : BadgeItem, Parcelable, ResourceUrlProvider {
    /**
     * Returns false for any item that is not a BadgeData; otherwise the result comes from
     * isSameBadge.
     */
    override fun areContentsTheSame(newItem: BadgeItem): Boolean = (newItem as? BadgeData)
            ?.let { isSameBadge(it) } ?: false

    /**
     * Uses the same rule as the BadgeItem overload, for callers that only hold a
     * ResourceUrlProvider.
     */
    fun areContentsTheSame(newItem: ResourceUrlProvider): Boolean = (newItem as? BadgeData)
            ?.let { isSameBadge(it) } ?: false

    /**
     * Builds a new instance from all ten constructor fields, so toggling isChoose, isEditMode or
     * isWear on the copy leaves the source unchanged.
     */
    fun deepCopy() = BadgeData(badgeId, badgeUrl, previewUrl, badgeName, desc, ifHave, sort, isChoose, isEditMode, isWear)

    /**
     * Booleans are written as 1 or 0. createFromParcel reads the same ten values in this exact
     * order, so adding or moving a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(badgeId)
        out.writeString(badgeUrl)
        out.writeString(previewUrl)
        out.writeString(badgeName)
        out.writeString(desc)
        out.writeInt(if (ifHave) 1 else 0)
        out.writeInt(sort)
        out.writeInt(if (isChoose) 1 else 0)
        out.writeInt(if (isEditMode) 1 else 0)
        out.writeInt(if (isWear) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BadgeData> {
            // Any nonzero int reads back as true; for example, 1 written for ifHave becomes true
            // again.
            override fun createFromParcel(parcel: Parcel): BadgeData {
                return BadgeData(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<BadgeData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Exposes the preview image, not badgeUrl, as the resource URL.
     */
    override val resourceUrl: String?
        get() = previewUrl
}

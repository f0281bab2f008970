/*
 * Holds one room member as a data class that Gson fills through ExtReflectiveTypeAdapterFactory,
 * that can be sent through a Parcel, and that takes part in DiffItem comparison. Parceling is
 * symmetric: writeToParcel emits the fields in constructor order, and CREATOR hands the Parcel to
 * the private constructor, which reads them back in that same order. Adding, removing or
 * reordering a field therefore means changing both together. For diffing, areContentsTheSame
 * decides whether two members show the same content, and getChangePayload narrows a change down to
 * the mic state.
 */
package com.calviren.misu.room.data

import android.os.Parcel
import android.os.Parcelable
import app.room.data.model.DiffItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.profile.data.Taillight

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMemberV2(
    @SerializedName("sid") val shortId: Long,
    @Expose @SerializedName("uid") val uid: Long,
    @SerializedName("name") val name: String,
    @SerializedName("url") val avatarUrl: String,
    @SerializedName("gender") val sex: Int,
    @SerializedName("role") val role: Int,
    @SerializedName("level") val level: Int,
    @SerializedName("vipLevel") val vipLevel: Int,
    @SerializedName("svipLevel") val svipLevel: Int,
    @SerializedName("currencySeller") val currencySeller: Boolean = false,
    @SerializedName("currencySellerLevel") val currencySellerLevel: Int = 0,
    @SerializedName("merchant") val merchant: Boolean = false,
    @SerializedName("familyTaillight") val familyTaillight: String? = "",
    @SerializedName("familyTaillightUrl") val familyTaillightUrl: String? = "",
    @SerializedName("familyId") val familyId: Long = 0,
    @SerializedName("individualTaillights") val individualTaillights: List<Taillight>? = null,
    @SerializedName("approvalHost") val approvalHost: Int? = 0,
    @SerializedName("onlineSign") var onlineSign: Int? = 0,
    @SerializedName("isNew") var isNew: Boolean = false,
    val isMicOn: Boolean = false,
    val ownerId: Long = 0,
    val isVisitor: Boolean = false
) : DiffItem, Parcelable {
    /**
     * True only when shortId is positive, so 0 or any negative value gives false.
     */
    val isFull get() = shortId > 0

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // Unchecked cast: a DiffItem of another type throws ClassCastException here, whereas
        // getChangePayload returns null for it.
        newItem as RoomMemberV2
        // shortId, role, svipLevel and familyId are not compared, so two members that differ only
        // in those count as the same content; individualTaillights is compared with list equality.
        return uid == newItem.uid
                && avatarUrl == newItem.avatarUrl
                && name == newItem.name
                && sex == newItem.sex
                && level == newItem.level
                && vipLevel == newItem.vipLevel
                && currencySeller == newItem.currencySeller
                && currencySellerLevel == newItem.currencySellerLevel
                && ownerId == newItem.ownerId
                && merchant == newItem.merchant
                && familyTaillightUrl == newItem.familyTaillightUrl
                && familyTaillight == newItem.familyTaillight
                && individualTaillights == newItem.individualTaillights
                && approvalHost == newItem.approvalHost
                && onlineSign == newItem.onlineSign
                && isVisitor == newItem.isVisitor
                && isMicOn == newItem.isMicOn
                && isNew == newItem.isNew
    }

    // Only a change of the mic state yields a partial-update payload
    override fun getChangePayload(newItem: DiffItem): Any? {
        val item = newItem as? RoomMemberV2 ?: return null
        // For example, an old isMicOn of false and a new one of true returns true; any other
        // change returns null, even when areContentsTheSame is false.
        if (isMicOn != item.isMicOn) {
            return true
        }
        return null
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; name and avatarUrl are
     * asserted non-null because they are written from non-null String properties.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            // The presence flag was 1, so the count comes next, followed by that many taillights,
            // each read with this class's class loader.
            val size = parcel.readInt()
            val list = ArrayList<Taillight?>(size)
            repeat(size) {
                list.add(parcel.readParcelable(RoomMemberV2::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            (list as List<Taillight>)
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt() != 0,
    )


    /**
     * Nullable values are written as a 0/1 presence int, followed by the value only when present;
     * for example, approvalHost 5 writes 1 then 5, while null writes just 0. Booleans are written
     * as ints, 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(shortId)
        out.writeLong(uid)
        out.writeString(name)
        out.writeString(avatarUrl)
        out.writeInt(sex)
        out.writeInt(role)
        out.writeInt(level)
        out.writeInt(vipLevel)
        out.writeInt(svipLevel)
        out.writeInt(if (currencySeller) 1 else 0)
        out.writeInt(currencySellerLevel)
        out.writeInt(if (merchant) 1 else 0)
        out.writeString(familyTaillight)
        out.writeString(familyTaillightUrl)
        out.writeLong(familyId)
        if (individualTaillights == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(individualTaillights.size)
            individualTaillights.forEach { out.writeParcelable(it, flags) }
        }
        if (approvalHost == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(approvalHost)
        }
        if (onlineSign == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // onlineSign is a var, so Kotlin cannot smart-cast it after the null check and needs
            // !! here, unlike the val approvalHost.
            out.writeInt(onlineSign!!)
        }
        out.writeInt(if (isNew) 1 else 0)
        out.writeInt(if (isMicOn) 1 else 0)
        out.writeLong(ownerId)
        out.writeInt(if (isVisitor) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the static creator field;
     * createFromParcel delegates to the private Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<RoomMemberV2> {
        override fun createFromParcel(parcel: Parcel): RoomMemberV2 {
            return RoomMemberV2(parcel)
        }

        override fun newArray(size: Int): Array<RoomMemberV2?> {
            return arrayOfNulls(size)
        }
    }


}

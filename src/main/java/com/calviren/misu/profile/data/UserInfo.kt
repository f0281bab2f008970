/*
 * Holds a user's profile record, read from JSON under the keys in its annotations, and sends it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * visit the fields in exactly the same order and with the same encoding, because a parcel stores
 * no field names. Nullable nested values are preceded by an int flag, 0 for null and 1 for
 * present. Booleans travel as 1 or 0 ints. toUserInfoV2 passes the same fields to UserInfoV2 in
 * declaration order.
 */
package com.calviren.misu.profile.data

import android.os.Parcel
import android.os.Parcelable
import app.json.Optional
import com.google.gson.annotations.SerializedName

/**
 * Each property is read from the JSON key in its annotation, which can differ from the property
 * name: "sid" fills shortId. Adding a property means updating writeToParcel, createFromParcel and
 * toUserInfoV2 at the same position.
 */
data class UserInfo(
    @SerializedName(value = "uid") val uid: Long,
    @SerializedName(value = "sid") val shortId: Long,
    @SerializedName(value = "name") var name: String,
    @SerializedName(value = "url") var url: String,
    @SerializedName(value = "birthday") var birthday: Long,
    @SerializedName(value = "gender") val gender: Int = Gender.NO_INIT.gender,
    @SerializedName(value = "extraInfo") val extraInfo: Map<String, String>? = null,
    @SerializedName(value = "profile") var profile: String? = "",
    @SerializedName(value = "country") val country: String? = "",
    @SerializedName(value = "flag") val flag: String? = "",
    @SerializedName(value = "photoWall") var photoWall: String? = "",
    @SerializedName(value = "isNew") var isNew: Boolean = false,
    @SerializedName(value = "role") var role: Int = UserRole.NORMAL.role,
    @SerializedName(value = "level") var level: Int = 0,
    @SerializedName(value = "vipLevel") var vipLevel: Int = 0,
    @SerializedName(value = "svipLevel") var svipLevel: Int = 0,
    @SerializedName(value = "onlineSign") var onlineSign: Int? = 0,
    @Optional @SerializedName(value = "goodIdInfo") var goodIdInfo: GoodIdInfo? = null, // 靓号信息
    @SerializedName(value = "showNewTag") var showNewTag: Boolean = false,      // 是否展示New标签
    @SerializedName(value = "whitelistForNewTag") var whitelistForNewTag: Boolean = false,
    @SerializedName(value = "highPotential") var highPotential: Boolean = false,
    @SerializedName("currencySeller") var currencySeller: Boolean = false,
    @SerializedName("currencySellerLevel") var currencySellerLevel: Int = 0,
    @SerializedName("approvalHost") var approvalHost: Int = 0,
    @SerializedName("approvalHostReason") var approvalHostReason: String? = "",
    @SerializedName("clubId") var clubId: Long = 0L,
    @SerializedName("isClubPresident") var isClubPresident: Boolean = false,
    @SerializedName(value = "bubbleId") val bubbleId: Long = 0,               // 用户使用的气泡id
    @SerializedName(value = "region") val region: String? = "",
    @SerializedName(value = "familyTaillight") val familyTaillight: String? = "",
    @SerializedName(value = "familyTaillightUrl") val familyTaillightUrl: String? = "",
    @SerializedName(value = "familyName") val familyName: String? = "",
    @SerializedName(value = "familyId") val familyId: Long = 0,
    @SerializedName(value = "familyIdentity") val familyIdentity: Int = 0,
    @SerializedName("merchant") val merchant: Boolean = false,
    @SerializedName("individualTaillights") val individualTaillights: List<Taillight>? = null
) : Parcelable {

    // True only when role equals UserRole.OFFICIAL.role; any other role value gives false.
    val isOfficial: Boolean
        get() = role == UserRole.OFFICIAL.role

    companion object {
        /**
         * Gives a placeholder for a known uid, with shortId and birthday 0 and empty name and url.
         * Gender is set to FEMALE here rather than the constructor's NO_INIT default, and every
         * later property keeps its constructor default.
         */
        fun createDefault(uid: Long): UserInfo {
            return UserInfo(uid, 0, "", "", 0, Gender.FEMALE.gender)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): UserInfo {
                // Named arguments are evaluated in the order written here, so this list of reads
                // must follow the write order in writeToParcel exactly. Swapping two lines shifts
                // every later read onto the wrong bytes.
                return UserInfo(
                    uid = parcel.readLong(),
                    shortId = parcel.readLong(),
                    name = parcel.readString()!!,
                    url = parcel.readString()!!,
                    birthday = parcel.readLong(),
                    gender = parcel.readInt(),
                    extraInfo = if (parcel.readInt() == 0) null else {
                        // The count is the extraInfo.size written after the presence flag. For
                        // example, {"a" to "1"} arrives as 1, 1, "a", "1", and a null map arrives
                        // as a single 0.
                        val count = parcel.readInt()
                        // Entries are stored as read, null keys and values included
                        val map = LinkedHashMap<String?, String?>(count)
                        for (i in 0 until count) {
                            val key = parcel.readString()
                            val value = parcel.readString()
                            map[key] = value
                        }
                        // The cast is unchecked, so the map is returned as built, whatever null
                        // keys or values it holds. LinkedHashMap keeps the entries in the order
                        // they were written.
                        map as Map<String, String>
                    },
                    profile = parcel.readString(),
                    country = parcel.readString(),
                    flag = parcel.readString(),
                    photoWall = parcel.readString(),
                    isNew = parcel.readInt() != 0,
                    role = parcel.readInt(),
                    level = parcel.readInt(),
                    vipLevel = parcel.readInt(),
                    svipLevel = parcel.readInt(),
                    onlineSign = if (parcel.readInt() == 0) null else parcel.readInt(),
                    goodIdInfo = if (parcel.readInt() == 0) null else GoodIdInfo.CREATOR.createFromParcel(parcel),
                    showNewTag = parcel.readInt() != 0,
                    whitelistForNewTag = parcel.readInt() != 0,
                    highPotential = parcel.readInt() != 0,
                    currencySeller = parcel.readInt() != 0,
                    currencySellerLevel = parcel.readInt(),
                    approvalHost = parcel.readInt(),
                    approvalHostReason = parcel.readString(),
                    clubId = parcel.readLong(),
                    isClubPresident = parcel.readInt() != 0,
                    bubbleId = parcel.readLong(),
                    region = parcel.readString(),
                    familyTaillight = parcel.readString(),
                    familyTaillightUrl = parcel.readString(),
                    familyName = parcel.readString(),
                    familyId = parcel.readLong(),
                    familyIdentity = parcel.readInt(),
                    merchant = parcel.readInt() != 0,
                    individualTaillights = if (parcel.readInt() == 0) null else {
                        // The list has no per-element null flag, so each entry is read straight
                        // through Taillight.CREATOR for count repetitions.
                        val count = parcel.readInt()
                        ArrayList<Taillight>(count).apply {
                            for (i in 0 until count) {
                                add(Taillight.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            // Used by the Parcelable framework to allocate typed arrays. The slots start as null
            // until they are filled.
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Passes all 36 properties positionally, in the same order as this class's constructor. The
    // extraInfo map and the individualTaillights list are handed over as the same references held
    // here.
    fun toUserInfoV2(): UserInfoV2 {
        return UserInfoV2(
            this.uid, this.shortId, this.name, this.url, this.birthday,
            this.gender, this.extraInfo, this.profile, this.country, this.flag,
            this.photoWall, this.isNew, this.role, this.level, this.vipLevel,
            this.svipLevel, this.onlineSign, this.goodIdInfo, this.showNewTag,
            this.whitelistForNewTag, this.highPotential, this.currencySeller,
            this.currencySellerLevel, this.approvalHost, this.approvalHostReason,
            this.clubId, this.isClubPresident, this.bubbleId, this.region,
            this.familyTaillight, this.familyTaillightUrl, this.familyName,
            this.familyId, this.familyIdentity, this.merchant, this.individualTaillights
        )
    }

    // Returns 0 because no field writes a file descriptor into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in declaration order. createFromParcel reads them back in this same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeLong(shortId)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeLong(birthday)
        parcel.writeInt(gender)
        // The 0 or 1 flag lets the reader tell a null map from an empty one. An empty map writes
        // 1, then 0, with no entries.
        if (extraInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extraInfo.size)
            // Each entry writes its key first and then its value. The reader relies on that
            // pairing.
            extraInfo.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(profile)
        parcel.writeString(country)
        parcel.writeString(flag)
        parcel.writeString(photoWall)
        // Boolean encoding: true becomes 1 and false becomes 0. The reader treats any nonzero int
        // as true.
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(role)
        parcel.writeInt(level)
        parcel.writeInt(vipLevel)
        parcel.writeInt(svipLevel)
        // A null onlineSign writes only 0. A value of 5 writes 1 and then 5. The reader consumes
        // the flag before deciding whether to read the value.
        if (onlineSign == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(onlineSign!!)
        }
        // goodIdInfo's fields are written inline by its own writeToParcel, so GoodIdInfo.CREATOR
        // must read exactly what that method writes.
        if (goodIdInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            goodIdInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (showNewTag) 1 else 0)
        parcel.writeInt(if (whitelistForNewTag) 1 else 0)
        parcel.writeInt(if (highPotential) 1 else 0)
        parcel.writeInt(if (currencySeller) 1 else 0)
        parcel.writeInt(currencySellerLevel)
        parcel.writeInt(approvalHost)
        parcel.writeString(approvalHostReason)
        parcel.writeLong(clubId)
        parcel.writeInt(if (isClubPresident) 1 else 0)
        parcel.writeLong(bubbleId)
        parcel.writeString(region)
        parcel.writeString(familyTaillight)
        parcel.writeString(familyTaillightUrl)
        parcel.writeString(familyName)
        parcel.writeLong(familyId)
        parcel.writeInt(familyIdentity)
        parcel.writeInt(if (merchant) 1 else 0)
        // The format is a flag, then a count, then each Taillight written inline with no
        // separators. Three taillights write 1, 3 and the three bodies.
        if (individualTaillights == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(individualTaillights.size)
            individualTaillights.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    // True when either merchant or currencySeller is set. It is false only when both are false.
    val isCoinSeller: Boolean
        get() = merchant || currencySeller
}

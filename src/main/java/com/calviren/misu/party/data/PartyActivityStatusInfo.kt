/*
 * Holds one party activity's status as a data class that Gson fills from JSON and Android can pass
 * in a Parcel. Gson matches fields by the @SerializedName keys, so creatorId and creatorUid read
 * the keys "createrId" and "createrUid". writeToParcel writes the fields in a fixed order, and
 * PartyActivityStatusInfoCreator must read them back in that same order.
 */
package com.calviren.misu.party.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityStatusInfo(
    @SerializedName("activityId") var activityId: Long,
    @SerializedName("configInfo") var configInfo: PartyActivityConfigInfo,
    @SerializedName("createrId") var creatorId: Long,
    @SerializedName("createrUid") var creatorUid: Long,
    @SerializedName("creatorNickName") var creatorNickName: String,
    @SerializedName("creatorImgUrl") var creatorImgUrl: String,
    @SerializedName("creatorGender") var creatorGender: Int,
    @SerializedName("numSubscribed") var numSubscribed: Long,
    @SerializedName("relatedRoomId") var relatedRoomId: Long,
    @SerializedName("roomOnline") var roomOnline: Long,
    @SerializedName("leftSeconds") var leftSeconds: Long,
    @SerializedName("subscribed") var subscribed: Boolean,
    @SerializedName("activityStatus") var activityStatus: Int,
    @SerializedName("activityCanUpdate") var activityCanUpdate: Boolean = false,
    @SerializedName("creatorApprovalHost") var creatorApprovalHost: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel layout: each write must match a read at the same position in
     * PartyActivityStatusInfoCreator.createFromParcel, or every later field is read from the wrong
     * place.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(activityId)
        // configInfo is written inline with no null marker, so the creator reads it back at
        // exactly this position.
        configInfo.writeToParcel(out, flags)
        out.writeLong(creatorId)
        out.writeLong(creatorUid)
        out.writeString(creatorNickName)
        out.writeString(creatorImgUrl)
        out.writeInt(creatorGender)
        out.writeLong(numSubscribed)
        out.writeLong(relatedRoomId)
        out.writeLong(roomOnline)
        out.writeLong(leftSeconds)
        // Booleans are stored as Int 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (subscribed) 1 else 0)
        out.writeInt(activityStatus)
        out.writeInt(if (activityCanUpdate) 1 else 0)
        out.writeInt(creatorApprovalHost)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartyActivityStatusInfo> =
                PartyActivityStatusInfoCreator()
    }
}

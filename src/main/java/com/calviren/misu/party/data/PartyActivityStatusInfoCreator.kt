/*
 * Rebuilds a PartyActivityStatusInfo from a Parcel by reading values in exactly the order
 * writeToParcel wrote them.
 */
package com.calviren.misu.party.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

internal class PartyActivityStatusInfoCreator : Parcelable.Creator<PartyActivityStatusInfo> {
    /**
     * Reads are positional, and configInfo is second, read through the CREATOR that
     * parcelableCreator returns. Both strings are asserted with !!, so a null nickname or image
     * URL throws NullPointerException here.
     */
    override fun createFromParcel(parcel: Parcel): PartyActivityStatusInfo {
        return PartyActivityStatusInfo(
                activityId = parcel.readLong(),
                configInfo = parcelableCreator<PartyActivityConfigInfo>().createFromParcel(parcel),
                creatorId = parcel.readLong(),
                creatorUid = parcel.readLong(),
                creatorNickName = parcel.readString()!!,
                creatorImgUrl = parcel.readString()!!,
                creatorGender = parcel.readInt(),
                numSubscribed = parcel.readLong(),
                relatedRoomId = parcel.readLong(),
                roomOnline = parcel.readLong(),
                leftSeconds = parcel.readLong(),
                subscribed = parcel.readInt() != 0,
                activityStatus = parcel.readInt(),
                activityCanUpdate = parcel.readInt() != 0,
                creatorApprovalHost = parcel.readInt()
        )
    }

    /**
     * Returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int): Array<PartyActivityStatusInfo?> {
        return arrayOfNulls(size)
    }
}

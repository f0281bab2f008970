/*
 * Holds a room id and the list of rooms returned for an invitation query, readable from JSON
 * through Gson and passable as a Parcelable. The parcel holds the id, then the list size, then
 * each InviterRoomInfo written one after another without type markers, so reading must follow that
 * exact order.
 */
package com.calviren.misu.room.pk

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomInvitationListResult(
  @SerializedName("roomId") val roomId: Long,
  @SerializedName("roomList") val roomList: List<InviterRoomInfo>
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(roomId)
    parcel.writeInt(roomList.size)
    roomList.forEach {
      it.writeToParcel(parcel, flags)
    }
  }

  /**
   * Reads the size first to presize the list, then builds each element with the parcelize creator,
   * which must read exactly what InviterRoomInfo.writeToParcel wrote.
   */
  companion object CREATOR : Parcelable.Creator<RoomInvitationListResult> {
    override fun createFromParcel(parcel: Parcel): RoomInvitationListResult {
      val roomId = parcel.readLong()
      val size = parcel.readInt()
      return RoomInvitationListResult(roomId, ArrayList<InviterRoomInfo>(size).apply {
        repeat(size) {
          add(parcelableCreator<InviterRoomInfo>().createFromParcel(parcel))
        }
      })
    }

    override fun newArray(size: Int): Array<RoomInvitationListResult?> {
      return arrayOfNulls(size)
    }
  }

}

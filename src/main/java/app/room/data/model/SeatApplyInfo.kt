/*
 * Holds one seat application read from JSON: the applicant's uid, a time value and the seat it
 * asks for.
 */
package app.room.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SeatApplyInfo(
    @SerializedName("uid") val uid: Long,
    @SerializedName("time") val time: Long,
    @SerializedName("seat") val seat: Int
)

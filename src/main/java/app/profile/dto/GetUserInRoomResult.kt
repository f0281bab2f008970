/*
 * Gson result with a seqId and a Long-to-Long map under uid2Room.
 */
package app.profile.dto

import com.google.gson.annotations.SerializedName

data class GetUserInRoomResult(
	@SerializedName("seqId") private val seqId: Long,
	@SerializedName("uid2Room") val uid2Room: Map<Long, Long>
)

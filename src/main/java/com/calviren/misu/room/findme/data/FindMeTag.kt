package com.calviren.misu.room.findme.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * One avatar of the room's find-me strip (user/find_me/tag): a user I follow who is in a room now.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FindMeTag(
    @SerializedName("uid") var uid: Long = 0,
    @SerializedName("avatarUrl") var avatarUrl: String? = null
)

/*
 * Carries the inviting room's identity and timing fields as an immutable value, filled from JSON
 * and passable between Android components as a Parcel.
 */
package com.calviren.misu.room.pk

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import kotlinx.parcelize.Parcelize

/**
 * Each SerializedName repeats its property name, so renaming a property leaves the JSON key
 * unchanged.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class InviterRoomInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("picUrl")
    val picUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("timeSpan")
    val timeSpan: Int,
    @SerializedName("deadline")
    val deadline: Long
): Parcelable

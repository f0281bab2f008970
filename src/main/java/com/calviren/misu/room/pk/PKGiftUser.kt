/*
 * Describes one user with uid, name, avatar and a Long score, read from JSON and sent between
 * components as a Parcelable value.
 */
package com.calviren.misu.room.pk

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from these four constructor properties.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class PKGiftUser(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("score")
    val score: Long
) : Parcelable

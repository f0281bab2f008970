/*
 * Holds one good's id and its price options, read from the JSON keys goodId and prices. It can be
 * passed between Android components as a Parcelable.
 */
package com.calviren.misu.store.data

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GoodIdInfo(
    @Expose
    @SerializedName("goodId")
    val goodId: Long,
    @Expose
    @SerializedName("prices")
    val prices: List<GoodIdPrice>
) : Parcelable

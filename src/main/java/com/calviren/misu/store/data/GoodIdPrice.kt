/*
 * One price option for a good: discount id, price, duration and discount, read from JSON.
 * isSelected has no JSON annotations and defaults to false. As a constructor var it can change,
 * and Parcelize still writes it to the Parcel.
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
data class GoodIdPrice(
        @Expose
        @SerializedName("discountId")
        val discountId: Long,
        @Expose
        @SerializedName("price")
        val price: Int,
        @Expose
        @SerializedName("duration")
        val duration: Long,
        @Expose
        @SerializedName("discount")
        val discount: Int,

        var isSelected: Boolean = false
) : Parcelable

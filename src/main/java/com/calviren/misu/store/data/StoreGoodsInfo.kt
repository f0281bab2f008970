package com.calviren.misu.store.data

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import kotlinx.parcelize.Parcelize

/**
 * 商店资源
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class StoreGoodsInfo(
        @SerializedName("goldCoins")
        val goldCoins: Int,
        @SerializedName("goodsType")
        val goodsType: Int,
        @SerializedName("id")
        val id: Long,
        @SerializedName("payType")
        val payType: Int,
        @SerializedName("previewUrl")
        val previewUrl: String,
        @SerializedName("url")
        val resUrl: String,
        @SerializedName("dynamicResourceUrl")
        val dynamicResourceUrl: String,
        @SerializedName("validPeriod")
        val validPeriod: Long
) : Parcelable

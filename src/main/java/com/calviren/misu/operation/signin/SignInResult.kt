package com.calviren.misu.operation.signin

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import kotlinx.parcelize.Parcelize

//签到返回结果数据
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class SignInResult(
    //当前今天是否已经签到过
    @SerializedName("status")
    val status: Boolean,
    //图片链接
    @SerializedName("pic")
    val pic: String,
    //连续签到获取到的币
    @SerializedName("price")
    val price: Long,
    //累计签到天数
    @SerializedName("num")
    val num: Long
): Parcelable

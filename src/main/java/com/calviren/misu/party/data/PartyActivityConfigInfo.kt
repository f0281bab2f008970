/*
 * Holds one party activity's settings. It is read from JSON by the custom reflective adapter using
 * the serialized names shown, and it is Parcelable so it can be passed between Android components.
 * Every field is a var, so an instance can be edited in place before it is sent back.
 */
package com.calviren.misu.party.data

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class PartyActivityConfigInfo(
    @SerializedName("activityType")
    var activityType: Int,          //活动的类型
    @SerializedName("activityStartupTime")
    var activityStartupTime: Long,  //活动预计开播时间
    @SerializedName("activityDuration")
    var activityDuration: Long,     //表明计划一场活动，有多长的时间
    @SerializedName("activityCover")
    var activityCover: String,      //活动封面
    @SerializedName("description")
    var description: String,        //活动描述
    @SerializedName("topic")
    var topic: String,              //活动的标题
    @SerializedName("banner")
    var banner: String,             //banner HTML连接
    @SerializedName("notifyFans")
    var notifyFans: Boolean,        //是否通知粉丝
): Parcelable

package com.calviren.misu.room.sud.dialog.data

import android.os.Parcelable
import app.room.game.model.GameEvent
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * 游戏结束房间需要显示的结果
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class RoomGameResultData(
    @SerializedName("uid") val uid: Long,
    @SerializedName("rank_num") val rankNum: Int,
    @SerializedName("chips") val chips: Int
) :GameEvent(), Parcelable

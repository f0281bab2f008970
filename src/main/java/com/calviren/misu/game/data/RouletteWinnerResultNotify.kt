/*
 * Describes one round-result notice, for either a winner or an eliminated player, with that
 * player's id, avatar, name and coin amount. Gson reads it from JSON, and Android passes it
 * between components as a Parcelable. writeToParcel and WinnerResultNotifyCreator must keep the
 * same six-field order: seqId, type, uid, avatar, name, coins.
 */
package com.calviren.misu.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteWinnerResultNotify (
    // 序列ID
    @SerializedName("seqId") val seqId: Long,
    // 开局结果公告类型
    @SerializedName("type") val type: Int,
    // 赢家或淘汰人ID
    @SerializedName("uid") val uid: Long,
    // 赢家或淘汰人头像
    @SerializedName("avatar") val avatar: String,
    // 赢家或淘汰人昵称
    @SerializedName("name") val name: String,
    // 奖励或淘汰金币
    @SerializedName("coins") val coins: Int
) : Parcelable {

    companion object {

        private class WinnerResultNotifyCreator: Parcelable.Creator<RouletteWinnerResultNotify> {
            /**
             * Each !! throws a NullPointerException if the parcel holds a null string at that
             * position. type comes back as the raw Int, not checked against
             * RouletteResultNotifyType's codes 1 and 2.
             */
            override fun createFromParcel(parcel: Parcel): RouletteWinnerResultNotify = RouletteWinnerResultNotify(
                seqId = parcel.readLong(),
                type = parcel.readInt(),
                uid = parcel.readLong(),
                avatar = parcel.readString()!!,
                name = parcel.readString()!!,
                coins = parcel.readInt()
            )

            override fun newArray(size: Int): Array<RouletteWinnerResultNotify?> =  arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RouletteWinnerResultNotify> = WinnerResultNotifyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are length-prefixed in the parcel, so the byte size varies with avatar and name.
     * Field order alone still decides which value lands in which field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        out.writeInt(type)
        out.writeLong(uid)
        out.writeString(avatar)
        out.writeString(name)
        out.writeInt(coins)
    }
}

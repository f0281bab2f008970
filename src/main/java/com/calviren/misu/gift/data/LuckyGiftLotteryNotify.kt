/*
 * Carries a lucky-gift lottery result: the user, the gift, a ratio, a coin count and a showPlace
 * code. It is read from JSON through the @JsonAdapter factory and passed as a Parcelable. The
 * parcel holds userInfo, then giftInfo's fields, then the three ints, so writeToParcel and
 * createFromParcel must keep that order.
 */
package com.calviren.misu.gift.data

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.profile.data.UserInfo

@com.google.gson.annotations.JsonAdapter(value = ExtReflectiveTypeAdapterFactory::class)
data class LuckyGiftLotteryNotify(
    @com.google.gson.annotations.SerializedName("userInfo") val userInfo: UserInfo,
    @com.google.gson.annotations.SerializedName("giftInfo") val giftInfo: GiftInfo,
    @com.google.gson.annotations.SerializedName("lotteryRatio") val lotteryRatio: Int,
    @com.google.gson.annotations.SerializedName("lotteryCoins") val lotteryCoins: Int,
    @com.google.gson.annotations.SerializedName("showPlace") val showPlace: Int
) : android.os.Parcelable {

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<LuckyGiftLotteryNotify> = object : android.os.Parcelable.Creator<LuckyGiftLotteryNotify> {
            // giftInfo is read by calling GiftInfo's CREATOR directly, with no class name in
            // front. This works because writeToParcel writes giftInfo's fields inline rather than
            // through writeParcelable.
            override fun createFromParcel(parcel: android.os.Parcel) = LuckyGiftLotteryNotify(parcel.readParcelable<UserInfo>(LuckyGiftLotteryNotify::class.java.classLoader)!!, com.calviren.misu.gift.data.GiftInfo.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<LuckyGiftLotteryNotify?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeParcelable(userInfo, flags)
        giftInfo.writeToParcel(out, flags)
        out.writeInt(lotteryRatio)
        out.writeInt(lotteryCoins)
        out.writeInt(showPlace)
    }
}

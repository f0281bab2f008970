/*
 * Holds a roulette room's configuration: a player limit and two rebate rates. Gson parses it from
 * JSON, and Android moves it between components as a Parcelable. ConfigInfoCreator rebuilds it by
 * reading an int and two floats in exactly the order writeToParcel writes them.
 */
package com.calviren.misu.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteConfigInfo(
    // 人数限制
    @SerializedName("limitNum") val limitNum: Int,
    // 官方返点
    @SerializedName("officialRebate") val officialRebate: Float,
    // 房主返点
    @SerializedName("ownerRebate") val ownerRebate: Float
) : Parcelable {

    companion object {
        private class ConfigInfoCreator: Parcelable.Creator<RouletteConfigInfo> {
            /**
             * Reads must follow writeToParcel's order: limitNum, then officialRebate, then
             * ownerRebate. Swapping the two float reads would exchange the rebates without any
             * error.
             */
            override fun createFromParcel(parcel: Parcel): RouletteConfigInfo = RouletteConfigInfo(
                limitNum = parcel.readInt(),
                officialRebate = parcel.readFloat(),
                ownerRebate = parcel.readFloat()
            )

            override fun newArray(size: Int): Array<RouletteConfigInfo?> =  arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RouletteConfigInfo> = ConfigInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 12 bytes, a 4-byte int then two 4-byte floats. Floats round-trip bit for bit, so a
     * rebate such as 0.05f comes back unchanged.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(limitNum)
        out.writeFloat(officialRebate)
        out.writeFloat(ownerRebate)
    }
}

package com.calviren.misu.operation.newcomerpackage.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The newcomer recharge guide: whether it pops, the room it leads to, the coins it gives in all
 * and the coins it gives within the given time.
 */
@Parcelize
data class RechargeGuideResult(
    @SerializedName("is_pop")
    val pop: Boolean = false,
    @SerializedName("room_id")
    val roomId: Long = 0L,
    @SerializedName("total_coin")
    val totalCoin: Long = 0L,
    @SerializedName("flow_time")
    val flowTime: Long = 0L,
    @SerializedName("flow_coin")
    val flowCoin: Long = 0L
) : Parcelable {
    fun isPop(): Boolean = pop
}

/*
 * Records goods sent from one user to another, with id, count, icon URL and amount.
 */
package app.broadcast.data

import com.calviren.misu.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class GoodsSendNotify(
    @SerializedName("sender") var sender: UserInfo,
    @SerializedName("receiver") var receiver: UserInfo,
    @SerializedName("goodsId") var goodsId: Int,
    @SerializedName("goodsCount") var goodsCount: Int,
    @SerializedName("goodsIconUrl") var goodsIconUrl: String,
    @SerializedName("amount") var amount: Long
)

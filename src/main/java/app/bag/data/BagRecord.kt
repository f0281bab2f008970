/*
 * Gson model of one bag record. The Expose marks let every field be read even by a Gson instance
 * set to skip fields without Expose.
 */
package app.bag.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BagRecord (
    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("goods_name")
    val goodsName: String,
    @Expose
    @SerializedName("num")
    val num: Int,
    @Expose
    @SerializedName("pic")
    val pic: String,
    @Expose
    @SerializedName("user_name")
    val userName: String,
    @Expose
    @SerializedName("send_time")
    val sendTime: Long
)

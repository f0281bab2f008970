/*
 * Gson-mapped record of a payment order. Field names are fixed by SerializedName, and JsonAdapter
 * tells Gson to use ExtReflectiveTypeAdapterFactory for this class. Equality, hash and string form
 * are written by hand over all ten fields, so two instances holding the same values compare equal
 * and print alike.
 */
package app.statistics.event.report

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Makes Gson build this class's adapter through ExtReflectiveTypeAdapterFactory instead of its
 * default reflective one.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class ReportOrderInfo(
    /**
     * 交易额
     */
    @SerializedName("amount")
    var amount: String,

    /**
     * 国家编码
     */
    @SerializedName("countryCode")
    var countryCode: String,

    /**
     * 币种
     */
    @SerializedName("currency")
    var currency: String,

    /**
     * 金币数量
     */
    @SerializedName("goldCoins")
    var goldCoins: Int,

    /**
     * 订单号
     */
    @SerializedName("orderId")
    var orderId: String,

    /**
     * 支付方式编码
     */
    @SerializedName("paymentTypeCode")
    var paymentTypeCode: String,

    /**
     * 充值商品ID
     */
    @SerializedName("productId")
    var productId: Int,

    /**
     * 充值日志
     */
    @SerializedName("subject")
    var subject: String,

    /**
     * 支付类型
     */
    @SerializedName("type")
    var type: Int,

    /**
     * 用户id
     */
    @SerializedName("userId")
    var userId: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a ReportOrderInfo,
        // even when every field matches.
        if (javaClass != other?.javaClass) return false

        // Smart-cast is valid here because the class check above has already rejected null and any
        // other type.
        other as ReportOrderInfo

        if (amount != other.amount) return false
        if (countryCode != other.countryCode) return false
        if (currency != other.currency) return false
        if (goldCoins != other.goldCoins) return false
        if (orderId != other.orderId) return false
        if (paymentTypeCode != other.paymentTypeCode) return false
        if (productId != other.productId) return false
        if (subject != other.subject) return false
        if (type != other.type) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Every field is a var, so changing one after the object is stored in a hash set or used as a
     * map key changes its hash, and the entry can no longer be found.
     */
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + currency.hashCode()
        // Int fields are added directly, while String and Long fields go through hashCode. Each
        // step multiplies the running total by 31, so for example a running result of 1 and a
        // goldCoins of 5 give 36.
        result = 31 * result + goldCoins
        result = 31 * result + orderId.hashCode()
        result = 31 * result + paymentTypeCode.hashCode()
        result = 31 * result + productId
        result = 31 * result + subject.hashCode()
        result = 31 * result + type
        result = 31 * result + userId.hashCode()
        return result
    }

    /**
     * Lists all ten fields in declaration order, in the same format as the equality checks above.
     */
    override fun toString(): String {
        return "ReportOrderInfo(amount=$amount, countryCode=$countryCode, currency=$currency, goldCoins=$goldCoins, orderId=$orderId, paymentTypeCode=$paymentTypeCode, productId=$productId, subject=$subject, type=$type, userId=$userId)"
    }
}

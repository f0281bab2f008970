/*
 * Gson model of a user-currency reply carrying a uid and a list of UserVirtualCurrencyInfo
 * entries. Both have private setters, so outside code can only read them.
 */
package app.wallet.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class GetUserCurrencyResult {
    @SerializedName("uid")
    var uid: Long = 0
        private set

    @SerializedName("currencyInfo")
    var currencyInfo: List<UserVirtualCurrencyInfo>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetUserCurrencyResult) return false

        if (uid != other.uid) return false
        return if (currencyInfo != other.currencyInfo) false else true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        // A null list hashes as 0. For example, uid 7 with no list gives 31*7 = 217.
        result = 31 * result + (currencyInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetUserCurrencyResult(uid=$uid, currencyInfo=$currencyInfo)"
    }
}

/*
 * Exchange-list state carrying the reason for an empty or failed list. Two instances are equal
 * exactly when their emptyType values are equal.
 */
package app.wallet.model

import com.calviren.misu.wallet.data.ExchangeListErrorEmptyType

class ExchangeListErrorEmptyData(val emptyType: ExchangeListErrorEmptyType):ExchangeListState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeListErrorEmptyData) return false

        if (emptyType != other.emptyType) return false

        return true
    }

    override fun hashCode(): Int {
        return emptyType.hashCode()
    }

    override fun toString(): String {
        return "ExchangeListErrorEmptyData(emptyType=$emptyType)"
    }
}

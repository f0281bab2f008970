/*
 * Rank list row for an empty or error state. It equals another row only when the types match, so
 * DiffUtil treats rows of the same type as one item.
 */
package app.rank.data

import com.calviren.misu.rank.data.RankListErrorEmptyType

/**
 * It keeps the base isContentSame, which returns false, so a matching row is always rebound.
 */
class RankListErrorEmptyData(val type: RankListErrorEmptyType) : RankListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankListErrorEmptyData) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "RankListErrorEmptyData(type=$type)"
    }

}

/*
 * Diff list entry that carries a MemberErrorType, with equality and hashing that follow only that
 * type.
 */
package app.room.data.model

import com.calviren.misu.room.data.MemberErrorType

class MemberListErrorEmptyItem(
    val type: MemberErrorType
) : DiffItem {

    /**
     * Returns true for every argument, even an item of another type or class, so a matched item of
     * this kind is never treated as changed.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberListErrorEmptyItem) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "MemberListErrorEmptyItem(type=${type})"
}

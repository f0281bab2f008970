/*
 * Diff list entry wrapping one member count. Two entries are equal, hash alike and report the same
 * contents exactly when their counts match. areContentsTheSame casts its argument, so it must be
 * given a MemberCount.
 */
package app.room.data.model

class MemberCount(
    val count: Int
) : DiffItem {

    // 内容是否一样，判断是否有新的数据
    override fun areContentsTheSame(newItem: DiffItem): Boolean = count == (newItem as MemberCount).count

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberCount) return false

        return count == other.count
    }

    override fun hashCode(): Int = count

    override fun toString(): String {
        return "MemberCount(count=$count)"
    }
}

/*
 * Sealed base for rank list rows, where by default no two rows count as the same content.
 */
package app.rank.data

sealed class RankListItem {
    open fun isContentSame(other: RankListItem): Boolean {
        return false;
    }
}

/*
 * List entry carrying only a RelationEmptyErrorType; as a data class, entries with equal types are
 * equal.
 */
package app.follow.data

import com.calviren.misu.follow.data.RelationEmptyErrorType

data class RelationEmptyErrorItemData(
    val type: RelationEmptyErrorType
) : FollowListItem()

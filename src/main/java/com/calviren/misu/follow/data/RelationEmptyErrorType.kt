/*
 * Picks the empty or error state a relationship list shows: no follows, no fans, or a network
 * failure.
 */
package com.calviren.misu.follow.data

enum class RelationEmptyErrorType {
    FollowEmpty,
    FansEmpty,

    NetError
}

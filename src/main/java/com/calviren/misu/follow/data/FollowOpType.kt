/*
 * A follow action and its numeric code: 0 unfollows and 1 follows.
 */
package com.calviren.misu.follow.data

enum class FollowOpType(val op: Int) {
    UN_FOLLOW(0),
    FOLLOW(1)
}

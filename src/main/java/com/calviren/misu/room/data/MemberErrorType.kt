/*
 * Tells an empty member list apart from a network failure.
 */
package com.calviren.misu.room.data

enum class MemberErrorType {
    //列表为空
    LIST_EMPTY,

    //网络错误
    NET_ERROR
}

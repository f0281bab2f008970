/*
 * Names two failure kinds for find-me: an empty list and a network error.
 */
package com.calviren.misu.room.findme.data

enum class FindMeErrorType{
    /**
     * 列表为空
     */
    LIST_EMPTY,

    /**
     * 网络错误
     */
    NET_ERROR

}

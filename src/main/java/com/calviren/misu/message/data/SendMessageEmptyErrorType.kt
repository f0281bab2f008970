/*
 * Lists two states: an empty list and a network error.
 */
package com.calviren.misu.message.data

enum class SendMessageEmptyErrorType {
    ListEmpty,
    NetError
}

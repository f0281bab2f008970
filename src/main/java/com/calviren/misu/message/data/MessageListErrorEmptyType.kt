/*
 * Kinds of empty or error placeholder that a message list can show.
 */
package com.calviren.misu.message.data

enum class MessageListErrorEmptyType {
    ListEmpty,
    NetError,
    MessageEmpty
}

/*
 * Chooses which placeholder row the blacklist screen shows: empty list or network error.
 */
package com.calviren.misu.setting.data

enum class BlackListEmptyErrorType {
    BlackListEmpty,
    NetError
}

/*
 * Separates a network failure from an empty result for the order history list.
 */
package com.calviren.misu.wallet.data

enum class OrderHistoryListErrorEmptyType {
    NetError, ListEmpty
}

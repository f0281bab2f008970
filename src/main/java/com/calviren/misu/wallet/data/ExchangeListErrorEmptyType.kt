/*
 * Names why the diamond exchange list shows one placeholder row instead of exchange entries.
 */
package com.calviren.misu.wallet.data

enum class ExchangeListErrorEmptyType {
    DisableExchange, NetError, ExchangeListEmpty
}

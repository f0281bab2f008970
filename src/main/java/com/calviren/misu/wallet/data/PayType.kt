/*
 * Ties each pay type to the string code that identifies it.
 */
package com.calviren.misu.wallet.data

enum class PayType(val value: String) {
    Google("2"),
    PayerMaxFawry("A47"),
    PayerMaxVisa("A34"),
    SellCoins("sell coins"),
    FromOfficial("from official"),
}

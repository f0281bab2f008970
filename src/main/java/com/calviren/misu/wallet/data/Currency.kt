/*
 * Maps wallet currencies to one-byte codes and back; fromValue returns null for any byte other
 * than 0 or 1.
 */
package com.calviren.misu.wallet.data

enum class Currency(val value: Byte) {
    Coin(0), Diamond(1);

    companion object {
        fun fromValue(value: Byte): Currency? {
            return when (value) {
                Coin.value -> Coin
                Diamond.value -> Diamond
                else -> null
            }
        }
    }
}

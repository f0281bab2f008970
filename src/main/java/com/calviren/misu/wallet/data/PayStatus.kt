/*
 * Maps a payment's pending, success and failed states to the integer codes 0 to 2.
 */
package com.calviren.misu.wallet.data

enum class PayStatus(val value: Int) {
    Pending(0), Success(1), Failed(2)
}

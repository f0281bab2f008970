/*
 * Pairs each payment method with a readable provider name string.
 */
package com.calviren.misu.wallet.data

enum class PayMethod(val type: String) {
    GOOGLE("Google Pay"),
    DLOCAL("Dlocal"),
    PAYERMAX("PayerMax"),
    CODAPAY("CodaPay")
}

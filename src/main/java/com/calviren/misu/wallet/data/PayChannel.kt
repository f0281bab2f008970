/*
 * Ties each pay channel to the string code used to identify it.
 */
package com.calviren.misu.wallet.data

enum class PayChannel(val value: String) {
    Google("default");

    companion object {
        /**
         * A linear scan over values(): "default" yields Google, and any other string yields null.
         */
        fun fromChannel(channel: String): PayChannel? {
            var target: PayChannel? = null
            for (value in values()) {
                if (value.value == channel) {
                    target = value
                    break
                }
            }
            return target
        }
    }
}
